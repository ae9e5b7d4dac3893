package app.share;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Base of the shareable contents (P is the content type, E its extra data). The base part of the
 * Parcel layout holds no fields yet: the Parcel constructor reads nothing and writeToParcel writes
 * nothing, so a subclass's own fields start right where its super call leaves the Parcel.
 */
public abstract class BaseShareContent<P extends BaseShareContent<P, E>, E> implements Parcelable {

    protected BaseShareContent(Parcel in) {
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
    }
}
