/*
 * Wires a MineFragment to the views of its inflated layout using ButterKnife. The constructor
 * looks up each view by resource id under the given root and stores it in a field of the fragment
 * or of this binder. It gives twenty of those views a debounced click listener that passes the
 * clicked view to the fragment's single onViewClicked handler. The binder keeps its own reference
 * to every clickable view, so unbind can later detach each listener and null every fragment field
 * it set. The constructor must run before unbind, and unbind may run only once.
 */
package com.beltario.farmerselect.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.beltario.farmerselect.R;
import com.valravex.library.widgit.NiceImageView;

/**
 * Holds the bound fragment and the twenty views with click listeners from binding until unbinding,
 * and implements Unbinder so the holder can release all bindings through that one interface.
 */
public class MineFragment_ViewBinding implements Unbinder {

    /**
     * The fragment being bound; it is set in the constructor and cleared first thing in unbind, so
     * a null here marks a binder whose bindings are already released.
     */
    private MineFragment target;
    /**
     * Each View field below keeps one view that received a click listener, including views the
     * fragment itself has no field for, so unbind can remove the listener from exactly the views
     * that got one.
     */
    private View ivMessageListView;
    private View ivSettingListView;
    private View mineRankingInsideLayoutView;
    private View mineHelpNormalAllDetailsView;
    private View mineCardChangeView;
    private View mineAllOrderView;
    private View mineBusinessLayoutView;
    private View mineHonorShareView;
    private View mineHonorSaveView;
    private View mineAddBusinessLayoutView;
    private View mineExchangeLayoutView;
    private View mineCompanyView;
    private View llUserCentreTab1View;
    private View llUserCentreTab2View;

    private View llUserCentreTab3View;

    private View llUserCentreTab4View;

    private View mineHelpBindingCardView;

    private View mineHelpAlreadyAllDetailsView;

    private View mineRankingPlatformLayoutView;
    private View mineBalanceLayoutView;

    /**
     * Runs every lookup eagerly against source, which must be the root that contains all these
     * ids. A missing id makes Utils.findRequiredView or findRequiredViewAsType throw an
     * IllegalStateException whose message includes the description string, such as "field
     * 'ivMessageList' and method 'onViewClicked'". A layout change therefore shows up at bind time
     * rather than later as a null field. Fields set before the failing lookup stay set on the
     * fragment.
     */
    public MineFragment_ViewBinding(final MineFragment target, View source) {
        this.target = target;

        // One local is reused for every view that needs both a field and a listener: it is found
        // once, cast for the field, remembered in the binder, and then given its listener.
        View view;
        view = Utils.findRequiredView(source, R.id.iv_message_list, "field 'ivMessageList' and method 'onViewClicked'");
        // castView checks the found view against the declared class, so iv_message_list must be an
        // ImageView. A different widget type in the layout fails here with an
        // IllegalStateException, not with a ClassCastException later in the fragment.
        target.ivMessageList = Utils.castView(view, R.id.iv_message_list, "field 'ivMessageList'", ImageView.class);
        ivMessageListView = view;
        // DebouncingOnClickListener drops a click that arrives before the previous one has been
        // processed, so a fast double tap reaches the fragment once. The anonymous class captures
        // target, so the view holds the fragment until unbind removes this listener.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
               // The clicked view itself is passed on, and every listener in this constructor
               // calls the same method. onViewClicked therefore receives clicks from all twenty
               // views and has only the view argument to tell them apart.
               target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_setting_list, "field 'ivSettingList' and method 'onViewClicked'");
        target.ivSettingList =
                Utils.castView(view, R.id.iv_setting_list, "field 'ivSettingList'", ImageView.class);
        ivSettingListView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // Views that the fragment only reads or updates, with no click handling, are found and
        // cast in one step. The binder does not remember them, since there is no listener to
        // remove later.
        target.mineNickName = Utils.findRequiredViewAsType(source, R.id.mine_nick_name, "field 'mineNickName'", TextView.class);
        target.mineIntroduce = Utils.findRequiredViewAsType(source, R.id.mine_introduce, "field 'mineIntroduce'", TextView.class);
        // NiceImageView comes from a separate widget library; the cast check applies to it as it
        // does to the platform types, so mine_user_head must be that class or a subclass.
        target.mineUserHead = Utils.findRequiredViewAsType(source, R.id.mine_user_head, "field 'mineUserHead'", NiceImageView.class);
        target.mineRankingPlatform = Utils.findRequiredViewAsType(source, R.id.mine_ranking_platform, "field 'mineRankingPlatform'", TextView.class);
        target.mineRankingInside = Utils.findRequiredViewAsType(source, R.id.mine_ranking_inside, "field 'mineRankingInside'", TextView.class);
        // Here the clickable row is mine_ranking_inside_layout, while the text it shows,
        // mine_ranking_inside, was bound just above as a plain field without a listener.
        view = Utils.findRequiredView(source, R.id.mine_ranking_inside_layout, "field 'mineRankingInsideLayout' and method 'onViewClicked'");
        target.mineRankingInsideLayout = Utils.castView(view, R.id.mine_ranking_inside_layout, "field 'mineRankingInsideLayout'", LinearLayout.class);
        mineRankingInsideLayoutView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.mineHelpNormalLayout = Utils.findRequiredViewAsType(source, R.id.mine_help_normal_layout, "field 'mineHelpNormalLayout'", LinearLayout.class);
        target.normalHelpNumber = Utils.findRequiredViewAsType(source, R.id.mine_normal_help_number, "field 'normalHelpNumber'", TextView.class);
        target.normalHelpMoney = Utils.findRequiredViewAsType(source, R.id.mine_normal_help_money, "field 'normalHelpMoney'", TextView.class);
        view = Utils.findRequiredView(source, R.id.mine_help_normal_all_details, "field 'mineHelpNormalAllDetails' and method 'onViewClicked'");
        target.mineHelpNormalAllDetails = Utils.castView(view, R.id.mine_help_normal_all_details, "field 'mineHelpNormalAllDetails'", LinearLayout.class);
        mineHelpNormalAllDetailsView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // The binding-state views are bound as different container types, RelativeLayout for the
        // outer one and LinearLayout for the inner one, and each must match its class in the
        // layout.
        target.alreadyBindAllLayout = Utils.findRequiredViewAsType(source, R.id.mine_already_binding_all_layout, "field 'alreadyBindAllLayout'", RelativeLayout.class);
        target.alreadyBindLayout = Utils.findRequiredViewAsType(source, R.id.mine_already_binding_layout, "field 'alreadyBindLayout'", LinearLayout.class);
        target.mineAddUpNumber = Utils.findRequiredViewAsType(source, R.id.mine_add_up_number, "field 'mineAddUpNumber'", TextView.class);
        target.mineHelpNumber = Utils.findRequiredViewAsType(source, R.id.mine_help_number, "field 'mineHelpNumber'", TextView.class);
        target.mineBalanceNumber = Utils.findRequiredViewAsType(source, R.id.mine_balance_number, "field 'mineBalanceNumber'", TextView.class);
        target.mineCard = Utils.findRequiredViewAsType(source, R.id.mine_card, "field 'mineCard'", TextView.class);
        view = Utils.findRequiredView(source, R.id.mine_card_change, "field 'mineCardChange' and method 'onViewClicked'");
        target.mineCardChange = Utils.castView(view, R.id.mine_card_change, "field 'mineCardChange'", ImageView.class);
        mineCardChangeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // mine_all_order, mine_my_business_layout and the clickable views below follow the same
        // four steps. Note that the field mineBusinessLayout is bound to the id
        // mine_my_business_layout, so the field name and the id differ.
        view = Utils.findRequiredView(source, R.id.mine_all_order, "field 'mineAllOrder' and method 'onViewClicked'");
        target.mineAllOrder = Utils.castView(view, R.id.mine_all_order, "field 'mineAllOrder'", LinearLayout.class);
        mineAllOrderView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.mine_my_business_layout, "field 'mineBusinessLayout' and method 'onViewClicked'");
        target.mineBusinessLayout = Utils.castView(view, R.id.mine_my_business_layout, "field 'mineBusinessLayout'", LinearLayout.class);
        mineBusinessLayoutView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.mineCertificateLayout = Utils.findRequiredViewAsType(source, R.id.mine_certificate_layout, "field 'mineCertificateLayout'", LinearLayout.class);
        // The share and save images are both clickable ImageViews, each kept in its own binder
        // field so unbind can clear their listeners separately.
        view = Utils.findRequiredView(source, R.id.mine_honor_share, "field 'mineHonorShare' and method 'onViewClicked'");
        target.mineHonorShare = Utils.castView(view, R.id.mine_honor_share, "field 'mineHonorShare'", ImageView.class);
        mineHonorShareView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.mine_honor_save, "field 'mineHonorSave' and method 'onViewClicked'");
        target.mineHonorSave = Utils.castView(view, R.id.mine_honor_save, "field 'mineHonorSave'", ImageView.class);
        mineHonorSaveView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.mineHonorName = Utils.findRequiredViewAsType(source, R.id.mine_honor_name, "field 'mineHonorName'", TextView.class);
        target.mineHonorOutWardLayout = Utils.findRequiredViewAsType(source, R.id.mine_honor_outward_layout, "field 'mineHonorOutWardLayout'", LinearLayout.class);
        // The four tab images are bound only as fields. Clicks for the tabs are taken on the
        // separate ll_user_centre_tab ids bound further down, not on these images.
        target.mTabView1 = Utils.findRequiredViewAsType(source, R.id.iv_user_centre_tab_1, "field 'mTabView1'", ImageView.class);
        target.mTabView2 = Utils.findRequiredViewAsType(source, R.id.iv_user_centre_tab_2, "field 'mTabView2'", ImageView.class);
        target.mTabView3 = Utils.findRequiredViewAsType(source, R.id.iv_user_centre_tab_3, "field 'mTabView3'", ImageView.class);
        target.mTabView4 = Utils.findRequiredViewAsType(source, R.id.iv_user_centre_tab_4, "field 'mTabView4'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.mine_add_business_layout, "field 'mineAddBusinessLayout' and method 'onViewClicked'");
        target.mineAddBusinessLayout = Utils.castView(view, R.id.mine_add_business_layout, "field 'mineAddBusinessLayout'", LinearLayout.class);
        mineAddBusinessLayoutView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.mineHonorCompany = Utils.findRequiredViewAsType(source, R.id.mine_honor_company, "field 'mineHonorCompany'", TextView.class);
        view = Utils.findRequiredView(source, R.id.mine_exchange_layout, "field 'mineExchangeLayout' and method 'onViewClicked'");
        target.mineExchangeLayout = Utils.castView(view, R.id.mine_exchange_layout, "field 'mineExchangeLayout'", LinearLayout.class);
        mineExchangeLayoutView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.mine_company, "field 'mineCompany' and method 'onViewClicked'");
        target.mineCompany = Utils.castView(view, R.id.mine_company, "field 'mineCompany'", LinearLayout.class);
        mineCompanyView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });

        // From here on, the views get a listener but no fragment field, so the description names
        // only the method. The binder field is the only reference kept, and it exists so unbind
        // can clear the listener.
        view=Utils.findRequiredView(source, R.id.ll_user_centre_tab_1, "method 'onViewClicked'");
        llUserCentreTab1View=view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view=Utils.findRequiredView(source, R.id.ll_user_centre_tab_2, "method 'onViewClicked'");
        llUserCentreTab2View=view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });

        view=Utils.findRequiredView(source, R.id.ll_user_centre_tab_3, "method 'onViewClicked'");
        llUserCentreTab3View=view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });

        view=Utils.findRequiredView(source, R.id.ll_user_centre_tab_4, "method 'onViewClicked'");
        llUserCentreTab4View=view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });

        // mine_help_binding_card and mine_help_already_all_details have listeners but no fragment
        // field. By contrast, mine_help_normal_all_details above is both a field and clickable.
        view=Utils.findRequiredView(source, R.id.mine_help_binding_card, "method 'onViewClicked'");
        mineHelpBindingCardView=view;
         view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });

        view=Utils.findRequiredView(source, R.id.mine_help_already_all_details, "method 'onViewClicked'");
        mineHelpAlreadyAllDetailsView=view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });


        // The ranking platform row is clickable through mine_ranking_platform_layout, while the
        // text mine_ranking_platform was bound earlier as a plain field. mine_balance_layout below
        // follows the same pattern with mine_balance_number.
        view=Utils.findRequiredView(source, R.id.mine_ranking_platform_layout, "method 'onViewClicked'");
        mineRankingPlatformLayoutView=view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });

        view=Utils.findRequiredView(source, R.id.mine_balance_layout, "method 'onViewClicked'");
        mineBalanceLayoutView=view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    /**
     * Releases the bindings by clearing the fragment's view fields, then detaching and forgetting
     * each view that has a listener. Afterwards the fragment keeps no view from this binding, and
     * the views' listeners no longer reach the fragment.
     */
    @Override
    public void unbind() {
        MineFragment target = this.target;
        // A second call finds target already null and throws, so each binder can be unbound only
        // once. A binder whose constructor threw never exists as an object, so unbind cannot run
        // on a partial binding.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The field is cleared before the rest of the work, so the guard above trips on a later
        // call even if a step below throws.
        this.target = null;

        // All thirty-four fragment fields assigned in the constructor are nulled here, including
        // those that also have listeners. The eight listener-only views have no fragment field to
        // clear.
        target.ivMessageList = null;
        target.ivSettingList = null;
        target.mineNickName = null;
        target.mineIntroduce = null;
        target.mineUserHead = null;
        target.mineRankingPlatform = null;
        target.mineRankingInside = null;
        target.mineRankingInsideLayout = null;
        target.mineHelpNormalLayout = null;
        target.normalHelpNumber = null;
        target.normalHelpMoney = null;
        target.mineHelpNormalAllDetails = null;
        target.alreadyBindAllLayout = null;
        target.alreadyBindLayout = null;
        target.mineAddUpNumber = null;
        target.mineHelpNumber = null;
        target.mineBalanceNumber = null;
        target.mineCard = null;
        target.mineCardChange = null;
        target.mineAllOrder = null;
        target.mineBusinessLayout = null;
        target.mineCertificateLayout = null;
        target.mineHonorShare = null;
        target.mineHonorSave = null;
        target.mineHonorName = null;
        target.mineHonorOutWardLayout = null;
        target.mTabView1 = null;
        target.mTabView2 = null;
        target.mTabView3 = null;
        target.mTabView4 = null;
        target.mineAddBusinessLayout = null;
        target.mineHonorCompany = null;
        target.mineExchangeLayout = null;
        target.mineCompany = null;

        // Each view with a listener has it set to null before the binder drops the view. Nulling
        // only the binder field would leave the view's listener still holding the fragment.
        ivMessageListView.setOnClickListener(null);
        ivMessageListView = null;
        ivSettingListView.setOnClickListener(null);
        ivSettingListView = null;
        mineRankingInsideLayoutView.setOnClickListener(null);
        mineRankingInsideLayoutView = null;
        mineHelpNormalAllDetailsView.setOnClickListener(null);
        mineHelpNormalAllDetailsView = null;
        mineCardChangeView.setOnClickListener(null);
        mineCardChangeView = null;
        mineAllOrderView.setOnClickListener(null);
        mineAllOrderView = null;
        mineBusinessLayoutView.setOnClickListener(null);
        mineBusinessLayoutView = null;
        mineHonorShareView.setOnClickListener(null);
        mineHonorShareView = null;
        mineHonorSaveView.setOnClickListener(null);
        mineHonorSaveView = null;
        mineAddBusinessLayoutView.setOnClickListener(null);
        mineAddBusinessLayoutView = null;
        mineExchangeLayoutView.setOnClickListener(null);
        mineExchangeLayoutView = null;
        mineCompanyView.setOnClickListener(null);
        mineCompanyView = null;

        // These last eight are the listener-only views. Skipping any of them would leave that
        // view's listener, and through it the fragment, reachable from the view.
        llUserCentreTab1View.setOnClickListener(null);
        llUserCentreTab1View=null;

        llUserCentreTab2View.setOnClickListener(null);
        llUserCentreTab2View=null;

        llUserCentreTab3View.setOnClickListener(null);
        llUserCentreTab3View = null;

        llUserCentreTab4View.setOnClickListener(null);
        llUserCentreTab4View=null;

        mineHelpBindingCardView.setOnClickListener(null);
        mineHelpBindingCardView=null;

        mineHelpAlreadyAllDetailsView.setOnClickListener(null);
        mineHelpAlreadyAllDetailsView=null;

        mineRankingPlatformLayoutView.setOnClickListener(null);
        mineRankingPlatformLayoutView=null;

        mineBalanceLayoutView.setOnClickListener(null);
        mineBalanceLayoutView=null;
    }
}
