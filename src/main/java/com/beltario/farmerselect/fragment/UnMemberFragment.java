package com.beltario.farmerselect.fragment;

import androidx.fragment.app.Fragment;

/**
 * 非会员列表：与会员列表同一界面（MemberFragment 按 type 查询，2 为非会员）
 */
public final class UnMemberFragment {

    private UnMemberFragment() {
    }

    public static Fragment getInstance(int type) {
        return MemberFragment.getInstance(type);
    }
}
