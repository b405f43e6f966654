/*
 * Robolectric tests for delivery addresses and ID cards. One adds two addresses through the region
 * picker and makes the second the default. The other rejects a bad ID number, then adds two cards
 * and deletes one. Both check the screens and the JSON the backend stored for the user; small
 * static helpers lay out the list and click through its rows.
 */
package com.beltario.farmerselect;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONArray;
import com.beltario.farmerselect.activity.user.AddOrEditAddressNewActivity;
import com.beltario.farmerselect.activity.user.AddressManagerActivity;
import com.beltario.farmerselect.activity.user.IdCardManagerActivity;
import com.valravex.library.recyclerview.BaseQuickAdapter;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import backend.BackendServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** 收货地址，身份证 */
@RunWith(RobolectricTestRunner.class)
public class AddressIdCardTest {

    /** lets the requests still under way end before the next test */
    @After
    public void settle() {
        TestApp.settle();
    }

    /** the child view id of row pos of the screen's list, laid out first */
    static View row(android.app.Activity screen, int pos, int id) {
        // The list is laid out at 1080×4000 first because only laid-out rows have view holders. A
        // position beyond that height gives a null holder and a NullPointerException.
        RecyclerView list = screen.findViewById(R.id.recyclerView);
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 4000);
        return list.findViewHolderForAdapterPosition(pos).itemView.findViewById(id);
    }

    static int rows(android.app.Activity screen) {
        // Counts the adapter's data list, not its item count, so the empty-state row at position 0
        // of an empty list counts as zero.
        return ((BaseQuickAdapter<?, ?>) ((RecyclerView) screen.findViewById(R.id.recyclerView)).getAdapter()).getData().size();
    }

    static void tap(View view) {
        // Settles after the click so the requests it started finish before anything is checked.
        view.performClick();
        TestApp.settle();
    }

    static void type(Dialog dialog, int id, String text) {
        ((EditText) dialog.findViewById(id)).setText(text);
    }

    @Test
    public void addressesAreAddedThroughTheRegionPickerAndOneIsMadeDefault() throws Exception {
        BackendServer server = TestApp.backend();
        TestApp.logIn("13800000011");
        AddressManagerActivity list = TestApp.start(AddressManagerActivity.class, new Intent());
        // An empty list shows the empty text but no button to go shopping.
        assertTrue(TestApp.shown(row(list, 0, R.id.empty_custom_tv)));
        assertFalse(TestApp.shown(row(list, 0, R.id.empty_custom_btn)));   // 空列表没有去逛逛
        // Each pass adds one address with the same phone and detail; only the names differ.
        for (String name : new String[]{"李四", "王五"}) {
            TestApp.click(list, R.id.add_new_address);
            AddOrEditAddressNewActivity edit = TestApp.next(list);
            TestApp.type(edit, R.id.et_name, name);
            TestApp.type(edit, R.id.et_phone, "13900000001");
            TestApp.type(edit, R.id.et_detail_address, "学府大道1号");
            TestApp.click(edit, R.id.save_btn);
            // Saving before a region is chosen is refused with this hint, and the screen stays
            // open.
            assertEquals("请选择所在地区", TestApp.toast());
            TestApp.click(edit, R.id.tv_address);   // 区域数据未载入时先载入，再点一次弹出选择器
            TestApp.click(edit, R.id.tv_address);
            // Finishing without changing the picker accepts its preselected region, which the next
            // line checks.
            tap(ShadowDialog.getLatestDialog().findViewById(R.id.tv_finish));
            assertEquals("江西省南昌市红谷滩区沙井街道", ((android.widget.TextView) edit.findViewById(R.id.tv_address)).getText().toString());
            TestApp.click(edit, R.id.save_btn);
            assertTrue(edit.isFinishing());
        }
        // Reopened so the list loads both saved addresses from the server.
        list = TestApp.start(AddressManagerActivity.class, new Intent());
        assertEquals(2, rows(list));
        // Tapping the default mark of row 1 makes the second address the default.
        tap(row(list, 1, R.id.is_default));

        JSONArray saved = server.data.getJSONObject("addresses").getJSONArray("13800000011");
        assertEquals("王五", saved.getJSONObject(1).getString("ReceiveName"));
        // The saved address carries the id of the street that was picked.
        assertEquals(360108001L, saved.getJSONObject(1).getLongValue("StreetId"));
        assertTrue(saved.getJSONObject(1).getBooleanValue("IsDefault"));
        // Only one address is default: setting the second cleared the first.
        assertTrue(!saved.getJSONObject(0).getBooleanValue("IsDefault"));
    }

    @Test
    public void idCardsAreCheckedAddedAndDeleted() throws Exception {
        BackendServer server = TestApp.backend();
        TestApp.logIn("13800000012");
        IdCardManagerActivity screen = TestApp.start(IdCardManagerActivity.class, new Intent());
        // Each card is first tried with a number the screen rejects, then with its own number.
        String[][] cards = {{"李四", "360102199003071236"}, {"王五", "11010519491231002X"}};
        for (String[] card : cards) {
            TestApp.click(screen, R.id.add_new_id_card);
            Dialog dialog = ShadowDialog.getLatestDialog();
            type(dialog, R.id.et_name, card[0]);
            type(dialog, R.id.et_id, "360102199003071235");
            tap(dialog.findViewById(R.id.btn_ok));
            // The rejected number leaves the dialog open, so the same dialog is retried below.
            assertEquals(screen.getString(R.string.hint_input_idcard_err), TestApp.toast());
            type(dialog, R.id.et_id, card[1]);
            tap(dialog.findViewById(R.id.btn_ok));
        }
        // Row 0 is the first card added: the one left afterwards is the second card.
        tap(row(screen, 0, R.id.tv_delete));

        JSONArray saved = server.data.getJSONObject("idCards").getJSONArray("13800000012");
        // The server and the screen both hold just the remaining card.
        assertEquals(1, saved.size());
        assertEquals("11010519491231002X", saved.getJSONObject(0).getString("IDCard"));
        assertEquals(1, rows(screen));
    }
}
