/*
 * Opens the screen a tapped banner points to, chosen by the banner's advertisement type id. Each
 * case reads ActiveDetail or AdvertisementInfoID as the target and ActiveTitle as the title, then
 * starts one activity from the given context. Null info and unlisted type ids do nothing.
 */
package com.beltario.farmerselect.utils;

import android.content.Context;
import android.content.Intent;

import com.beltario.farmerselect.activity.BannerWebActivity;
import com.beltario.farmerselect.activity.BrandSalesActivity;
import com.beltario.farmerselect.activity.GoodsDetailActivity;
import com.beltario.farmerselect.activity.GoodsListActivity;
import com.beltario.farmerselect.activity.ThematicSalesActivity;
import com.beltario.farmerselect.bean.BannerInfoBean;
import com.valravex.library.jlog.JLog;

public class BannerJumpUtils {

    private static String TAG = "BannerJumpUtils";

    public static void jumpToAct(Context context, BannerInfoBean info){
        if (info == null){
            return;
        }
        switch (info.AdvertisementTypeID){
            case 2:
                // 链接
                Intent intent = new Intent(context, BannerWebActivity.class);
                intent.putExtra("content", info.ActiveDetail);
                intent.putExtra("title", info.ActiveTitle);
                context.startActivity(intent);
                break;
            case 3:
                // 商品
                try {
                    // ActiveDetail must hold a decimal product id; for example, "1024" opens
                    // product 1024. Null or non-numeric text throws, is caught and logged, and
                    // nothing opens.
                    GoodsDetailActivity.jumpToDetail(context, Integer.parseInt(info.ActiveDetail));
                } catch (Exception e) {
                    JLog.e(TAG, "---- 单商品解析商品ID 异常----");
                }
                break;
            case 4:
                // 专题
                Intent intentThematic = new Intent(context, ThematicSalesActivity.class);
                // Unlike the other cases, this one passes AdvertisementInfoID, not ActiveDetail,
                // under the key ActiveTypeID.
                intentThematic.putExtra("ActiveTypeID", info.AdvertisementInfoID);
                intentThematic.putExtra("title", info.ActiveTitle);
                context.startActivity(intentThematic);
                break;
            case 5:
                // 品牌
                Intent intentGoodsCollection = new Intent(context, BrandSalesActivity.class);
                // The brand id is passed on as the raw ActiveDetail string, unparsed.
                intentGoodsCollection.putExtra("Id", info.ActiveDetail);
                intentGoodsCollection.putExtra("title", info.ActiveTitle);
                context.startActivity(intentGoodsCollection);
                break;
            case 6:
                // ActiveDetail is parsed into an int list type. The try also wraps the launch, so
                // any failure there is logged with the same parse message.
                try {
                    int type = Integer.parseInt(info.ActiveDetail);
                    Intent goodsList = new Intent(context, GoodsListActivity.class);
                    goodsList.putExtra("type", type);
                    goodsList.putExtra("title", info.ActiveTitle);
                    context.startActivity(goodsList);
                } catch (Exception e) {
                    JLog.e(TAG, "---- 商品列表解析类型 异常----");
                }
                break;
            default:
                break;
        }
    }
}
