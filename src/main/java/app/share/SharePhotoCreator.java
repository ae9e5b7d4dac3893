/*
 * Parcelable creator for SharePhoto: createFromParcel passes the Parcel to SharePhoto's Parcel
 * constructor; newArray makes a null-filled array.
 */
package app.share;

import android.os.Parcel;
import android.os.Parcelable;

class SharePhotoCreator implements Parcelable.Creator<SharePhoto> {

    @Override
    public SharePhoto createFromParcel(Parcel in) {
        return new SharePhoto(in);
    }

    @Override
    public SharePhoto[] newArray(int size) {
        return new SharePhoto[size];
    }
}
