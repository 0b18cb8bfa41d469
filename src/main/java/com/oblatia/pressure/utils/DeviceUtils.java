/*
 * Registers this device with the backend once per call. The request carries the manufacturer as
 * name, an app-wide id "pressure", a channel name and a device number. It also stores the device
 * UUID and channel in preferences for other code to read. Network results are ignored and setup
 * exceptions are only logged.
 */
package com.oblatia.pressure.utils;

import android.content.Context;
import android.os.Build;
import android.util.Log;

import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.StringUtils;
import com.zhy.http.okhttp.callback.StringCallback;
import com.oblatia.pressure.widget.DeviceUuidFactory;
import com.zsxf.framework.bean.req.ReqAddDevice;
import com.zsxf.framework.request.RequsetDevice;

import okhttp3.Call;

public class DeviceUtils {
    private static String TAG = "DeviceUtils";

    public static void addDevice(Context context) {
        try {

            ReqAddDevice addDevice = new ReqAddDevice();
            String manufacturer = Build.MANUFACTURER;
            // 获取设备uuid
            String deviceUuid = String.valueOf(DeviceUuidFactory.getInstance(context).getDeviceUuid());
            // The UUID is stored under "UUID" even when app_aoid replaces it as the device number
            // below.
            SharedPreferencesUtil.putString(context, "UUID", deviceUuid);
            String app_aoid = SPUtils.getInstance().getString("app_aoid", "");
            String deviceNo = deviceUuid;
            // A non-empty stored app_aoid takes precedence, so the device number is the UUID only
            // when app_aoid is missing or empty.
            if (!StringUtils.isEmpty(app_aoid)) {
                deviceNo = app_aoid;
            }
            String channel = UmUtils.getChannelName(context);
            // Saved under SelfConfig.APP_CHANNEL_NO so later code can read the channel without
            // recomputing it.
            SPUtils.getInstance().put(SelfConfig.APP_CHANNEL_NO, channel);

            addDevice.setChannelId(channel);
            addDevice.setDeviceNo(deviceNo);
            addDevice.setDeviceName(manufacturer);
            addDevice.setAppId("pressure");
            // Both callbacks are empty, so success and failure of the report are not observed or
            // retried.
            RequsetDevice.addData(addDevice, new StringCallback() {
                @Override
                public void onError(Call call, Exception e, int id) {
                }

                @Override
                public void onResponse(String response, int id) {
                }
            });
        } catch (Exception e) {
            // Only exceptions thrown while building or sending the request land here; asynchronous
            // network errors go to the empty onError.
            Log.e(TAG, "设备上报异常err =" + e.getMessage());
        }
    }
}
