/*
 * Parcelable creator for ShareLink: createFromParcel passes the Parcel to ShareLink's Parcel
 * constructor; newArray makes a null-filled array.
 */
package app.share;

import android.os.Parcel;
import android.os.Parcelable;

class ShareLinkCreator implements Parcelable.Creator<ShareLink> {

    @Override
    public ShareLink createFromParcel(Parcel in) {
        return new ShareLink(in);
    }

    @Override
    public ShareLink[] newArray(int size) {
        return new ShareLink[size];
    }
}
