/*
 * Turns an EditText into an RxJava Observable source. addTextViewWatcher stores the field, and
 * each later subscription attaches a TextWatcher that emits the full text after every edit.
 * addTextViewWatcher must run before subscribing, because call() reads mEditText.
 */
package com.beltario.farmerselect.activity.cn;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

import rx.Observable;
import rx.Subscriber;

/**
 * 把输入框的文字变化发给订阅者
 */
public class TextViewChangedOnSubscribe implements Observable.OnSubscribe<String> {
    private EditText mEditText;

    public void addTextViewWatcher(EditText editText) {
        mEditText = editText;
    }

    @Override
    public void call(final Subscriber<? super String> subscriber) {
        // Each subscription adds its own watcher to the same EditText, and only edits made after
        // subscribing are emitted, not the text already present.
        mEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Emits the whole current text rather than the changed span, and only while the
                // subscriber is still subscribed.
                if (!subscriber.isUnsubscribed()) subscriber.onNext(s.toString());
            }
        });
    }
}
