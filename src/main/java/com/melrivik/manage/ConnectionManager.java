/*
 * Reports whether the system's active network exists and is both available and connected.
 */
package com.melrivik.manage;

import android.content.Context;
import android.net.ConnectivityManager;

public class ConnectionManager {

		/**
		 * Returns false when the connectivity service or the active network is absent.
		 */
		public static boolean checkInternetConnection(Context mContext) {

			ConnectivityManager conManager = (ConnectivityManager) mContext
					.getSystemService(Context.CONNECTIVITY_SERVICE);
			if (conManager != null &&
					conManager.getActiveNetworkInfo()!=null &&
					conManager.getActiveNetworkInfo().isAvailable() &&
					conManager.getActiveNetworkInfo().isConnected()) {
				return true;
			}
			return false;
		}
	
}
