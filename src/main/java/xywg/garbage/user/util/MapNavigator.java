/*
 * Starts route guidance in an installed third-party map app. Each navigate method first checks the
 * target package with isAppInstalled. It then fires a VIEW intent using that app's URI scheme,
 * carrying the destination name and coordinates and starting from the user's current location.
 * When the app is missing, a short toast is shown instead.
 */
package xywg.garbage.user.util;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.net.Uri;
import android.widget.Toast;

import xywg.garbage.user.R;

public class MapNavigator {
    private Context context;

    public MapNavigator(Context context) {
        this.context = context;
    }
    
    /**
     * 检查应用是否安装
     */
    public boolean isAppInstalled(String packageName) {
        PackageInfo packageInfo = null;
        try {
            // getPackageInfo throws when the package is unknown; the exception is caught, so a
            // missing app simply yields false.
            packageInfo = context.getPackageManager().getPackageInfo(packageName, 0);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return packageInfo != null;
    }
    
    /**
     * 使用高德地图API的URI进行导航
     */
    public void navigateAmap(double latitude, double longitude, String locationName) {
        if (isAppInstalled("com.autonavi.minimap")) {
            Intent intent = new Intent(Intent.ACTION_VIEW);
            // setPackage restricts the intent to the checked app, whereas the second method relies
            // on its URI scheme alone.
            intent.setPackage("com.autonavi.minimap");
            intent.addCategory(Intent.CATEGORY_DEFAULT);
            // locationName is URI-encoded, and latitude comes before longitude in both URIs.
            intent.setData(Uri.parse("androidamap://route?sourceApplication="+ context.getString(R.string.amap_uri_sourceApplication)
                    +"&sname=我的位置&dlat="+latitude+"&dlon="+longitude+"&dname="+Uri.encode(locationName)+"&dev=0&m=0&t=2"));
            context.startActivity(intent);
        } else {
            Toast.makeText(context, "高德地图未安装", Toast.LENGTH_SHORT).show();
        }
    }
    
    /**
     * 使用百度地图API的URI进行导航
     */
    public void navigateBaidu(double latitude, double longitude, String locationName) {
        if (isAppInstalled("com.baidu.BaiduMap")) {
            Intent intent = new Intent(Intent.ACTION_VIEW);
            // Worked example: latitude 31.2 and longitude 121.5 give latlng:31.2,121.5 in the
            // destination, with walking mode.
            intent.setData(Uri.parse("baidumap://map/direction?origin=我的位置&destination=name:" + Uri.encode(locationName) + "|latlng:" + latitude +","+ longitude + "&mode=walking&sy=3&index=0&target=1"));
            context.startActivity(intent);
        } else {
            Toast.makeText(context, "百度地图未安装", Toast.LENGTH_SHORT).show();
        }
    }
    
}
