/*
 * Shared photo media restored from and written to a Parcel after the BaseShareMedia fields, in
 * this order in both directions: bitmap, image Uri, shared flag, then caption.
 */
package app.share;

import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;

public final class SharePhoto extends BaseShareMedia {
    public static final Parcelable.Creator<SharePhoto> CREATOR = new SharePhotoCreator();
    private final Bitmap image;
    private final Uri imageUri;
    private final boolean shared;
    private final String caption;

    SharePhoto(Parcel in) {
        super(in);
        this.image = (Bitmap)in.readParcelable(Bitmap.class.getClassLoader());
        this.imageUri = (Uri)in.readParcelable(Uri.class.getClassLoader());
        // The flag travels as one byte: writeToParcel writes 1 for true and 0 for false, and any
        // nonzero byte reads back as true.
        this.shared = in.readByte() != 0;
        this.caption = in.readString();
    }

    public Uri getImageUri() {
        return this.imageUri;
    }

    @Override
    public int describeContents() {
        return 0;
    }
    @Override
    public void writeToParcel(Parcel out, int flags) {
        super.writeToParcel(out, flags);
        out.writeParcelable(this.image, 0);
        out.writeParcelable(this.imageUri, 0);
        out.writeByte((byte)(this.shared ? 1 : 0));
        out.writeString(this.caption);
    }
}
