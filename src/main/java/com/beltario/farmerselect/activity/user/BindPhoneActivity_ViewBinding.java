/*
 * Connects BindPhoneActivity's annotated fields to views found in a view tree. The send-code and
 * bind views forward clicks to onViewClicked through debouncing listeners. unbind reverses all of
 * this, and it may be called only once.
 */
package com.beltario.farmerselect.activity.user;

import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.beltario.farmerselect.R;
import com.beltario.farmerselect.view.ClearEditText;
import com.beltario.farmerselect.view.TimeButton;

/**
 * The references to the target and to both clickable views are held until unbind, so it can clear
 * the fields and detach the listeners.
 */
public class BindPhoneActivity_ViewBinding implements Unbinder {
	private BindPhoneActivity target;

	private View sendVcodeView;
	private View btBindView;

	public BindPhoneActivity_ViewBinding(BindPhoneActivity target) {
		// Without an explicit root, views are looked up from the activity window's decor view, so
		// the content layout must already be set.
		this(target, target.getWindow().getDecorView());
	}

	public BindPhoneActivity_ViewBinding(BindPhoneActivity target, View source) {
		this.target = target;

		target.phoneNum = Utils.findRequiredViewAsType(source, R.id.phone_num, "field 'phoneNum'", ClearEditText.class);
		target.vcode = Utils.findRequiredViewAsType(source, R.id.vcode, "field 'vcode'", ClearEditText.class);
		// Each click view is found as a plain View, cast to the field type and kept, so a missing
		// id or a wrong type fails here with the quoted field name.
		View sendVcodeClick = Utils.findRequiredView(source, R.id.send_vcode, "field 'sendVcode' and method 'onViewClicked'");
		target.sendVcode = Utils.castView(sendVcodeClick, R.id.send_vcode, "field 'sendVcode'", TimeButton.class);
		sendVcodeView = sendVcodeClick;
		// DebouncingOnClickListener suppresses rapid repeat clicks, so a double tap does not reach
		// onViewClicked twice.
		sendVcodeClick.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onViewClicked(p0);
			}
		});
		View btBindClick = Utils.findRequiredView(source, R.id.login, "field 'btBind' and method 'onViewClicked'");
		target.btBind = Utils.castView(btBindClick, R.id.login, "field 'btBind'", Button.class);
		btBindView = btBindClick;
		btBindClick.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onViewClicked(p0);
			}
		});
	}

	@Override
	public void unbind() {
		BindPhoneActivity target = this.target;
		// A second unbind finds target already null and throws instead of clearing again.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.phoneNum = null;
		target.vcode = null;
		target.sendVcode = null;
		target.btBind = null;

		// The listeners are removed because each one holds the activity through target.
		sendVcodeView.setOnClickListener(null);
		sendVcodeView = null;
		btBindView.setOnClickListener(null);
		btBindView = null;
	}
}
