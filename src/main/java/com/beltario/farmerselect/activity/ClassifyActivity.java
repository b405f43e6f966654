/*
 * Sets dark status-bar icons, the shared container layout, a back action and a fixed title, then
 * places the category fragment into fl_container.
 */
package com.beltario.farmerselect.activity;

import android.os.Bundle;

import com.beltario.farmerselect.R;
import com.beltario.farmerselect.base.BaseActivity;
import com.beltario.farmerselect.fragment.ClassifyFragment;
import com.valravex.library.util.StatusBarUtil;

/**
 * 商品分类（商城首页“类目”入口）：承载 ClassifyFragment
 */
public class ClassifyActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarUtil.setStatusBarFontDark(this, true);
        setContentView(R.layout.activity_screens_container);
        backActivity();
        setTitleName(R.string.screens_classify_title);
        // Only on first creation: after recreation the FragmentManager restores the earlier
        // fragment, and adding it again would stack a second copy.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.fl_container, new ClassifyFragment())
                    .commit();
        }
    }
}
