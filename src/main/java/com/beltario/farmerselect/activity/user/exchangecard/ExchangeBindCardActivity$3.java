package com.beltario.farmerselect.activity.user.exchangecard;

import com.beltario.farmerselect.message.MessageType;

class ExchangeBindCardActivity$3 {
    static final int[] $SwitchMap$com$beltario$farmerselect$message$MessageType = new int[MessageType.values().length];
}
