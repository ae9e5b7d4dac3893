/*
 * Parcelable creator for ShareMessage: createFromParcel hands the Parcel to ShareMessage's Parcel
 * constructor; newArray makes a null-filled array of that size.
 */
package app.share;

import android.os.Parcel;
import android.os.Parcelable;

class ShareMessageCreator implements Parcelable.Creator<ShareMessage> {

    @Override
    public ShareMessage createFromParcel(Parcel in) {
        return new ShareMessage(in);
    }

    @Override
    public ShareMessage[] newArray(int size) {
        return new ShareMessage[size];
    }
}
