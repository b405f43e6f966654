/*
 * Hosts the full message list. The activity sets up the shared container layout, back action and
 * title, then places an AllMessageFragment into fl_container.
 */
package com.beltario.farmerselect.activity.user;

import android.os.Bundle;

import com.beltario.farmerselect.R;
import com.beltario.farmerselect.base.BaseActivity;
import com.beltario.farmerselect.fragment.AllMessageFragment;
import com.valravex.library.util.StatusBarUtil;

/**
 * 消息中心：承载全部消息列表 AllMessageFragment
 */
public class MessageListActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarUtil.setStatusBarFontDark(this, true);
        setContentView(R.layout.activity_screens_container);
        backActivity();
        setTitleName(R.string.screens_message_title);
        // After recreation the FragmentManager restores the fragment by itself, so adding it only
        // on a fresh start avoids a second, stacked copy.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.fl_container, new AllMessageFragment())
                    .commit();
        }
    }
}
