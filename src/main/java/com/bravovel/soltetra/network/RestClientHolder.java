/*
 * Builds one shared Retrofit RestAdapter on first use and hands out cached service proxies created
 * from it, plus a helper that builds photo URLs. getRetrofitService is the entry point: its first
 * call triggers getRestAdapterInstance, and each interface class is then mapped to its proxy in a
 * concurrent map. getPhotoUrl uses the same base endpoint and appends the device id.
 */
package com.bravovel.soltetra.network;

import com.bravovel.soltetra.SoltetraApplication;
import com.bravovel.soltetra.network.util.GsonUtil;
import com.bravovel.soltetra.network.util.SoltetraRequestInterceptor;
import com.bravovel.soltetra.util.DeviceHardwareUtil;
import com.bravovel.soltetra.util.SoltetraErrorHandler;
import com.squareup.okhttp.OkHttpClient;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.TimeUnit;

import retrofit.RestAdapter;
import retrofit.client.OkClient;
import retrofit.converter.GsonConverter;

/**
 * Provide singleton restAdapter with initialised managers.<br>
 * Main point of access to Server via Retrofit.
 */
public class RestClientHolder {

	/**
	 * Declared volatile so that the null test outside the lock sees an adapter that another thread
	 * has fully built.
	 */
	private static volatile RestAdapter instance;
	private static Map<Class<?>, Object> retrofitInterfaceToServiceMap = new ConcurrentHashMap<>();

	private static final Object lock = new Object(); // Lock that localises synchronised work

	private static RestAdapter getRestAdapterInstance() {
		if (instance == null) {
			// Only a thread that still finds instance null inside the lock builds the client; all
			// later callers reuse the result.
			synchronized (lock) {
				if (instance == null) {
					OkHttpClient okHttpClient = new OkHttpClient();
					okHttpClient.setReadTimeout(60, TimeUnit.SECONDS);
					okHttpClient.setWriteTimeout(60, TimeUnit.SECONDS);
					okHttpClient.setConnectTimeout(60, TimeUnit.SECONDS);
					GsonConverter gsonConverter = GsonUtil.getRequestConverter();
					RestAdapter.Builder restAdapterBuilder = new RestAdapter.Builder();
					restAdapterBuilder.setRequestInterceptor(new SoltetraRequestInterceptor());
					restAdapterBuilder.setConverter(gsonConverter);
					restAdapterBuilder.setEndpoint("https://ws1.service.example/web-services/rest-api/v1/updatesservice");
					restAdapterBuilder.setErrorHandler(new SoltetraErrorHandler());
					// FULL logging writes the headers and bodies of every request and response to
					// the log.
					restAdapterBuilder.setLogLevel(RestAdapter.LogLevel.FULL);
					restAdapterBuilder.setClient(new OkClient(okHttpClient));
					instance = restAdapterBuilder.build();
				}
			}
		}
		return instance;
	}

	public static <T> T getRetrofitService(Class<T> serviceClass) {
		// Proxies are cached by interface class, so a repeat call for the same class skips create.
		Object o = retrofitInterfaceToServiceMap.get(serviceClass);
		if (o == null) {
			o = getRestAdapterInstance().create(serviceClass);
			retrofitInterfaceToServiceMap.put(serviceClass, o);
		}
		//noinspection unchecked
		return (T) o;
	}

    public static String getPhotoUrl(int photoId) {
        // For photo 42 this gives the base endpoint, then /photo/42, the ROUND shape parameter and
        // the current device id.
        return "https://ws1.service.example/web-services/rest-api/v1/updatesservice" + "/photo/" + String.valueOf(photoId)
                + "?photoShape=ROUND" + "&&deviceId=" + DeviceHardwareUtil.getDeviceId(
                SoltetraApplication.getInstance().getApplicationContext());
    }
}
