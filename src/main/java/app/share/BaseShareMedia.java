package app.share;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Base of the shareable media. Like BaseShareContent, its part of the Parcel layout is empty: the
 * subclass's fields follow directly.
 */
public abstract class BaseShareMedia implements Parcelable {

    protected BaseShareMedia(Parcel in) {
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
    }
}
