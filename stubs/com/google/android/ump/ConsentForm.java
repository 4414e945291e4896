// Stand-in for Google's User Messaging Platform (a consent service of the ad service, not served).
package com.google.android.ump;

public interface ConsentForm {

    interface OnConsentFormDismissedListener {
        void onConsentFormDismissed(FormError formError);
    }
}
