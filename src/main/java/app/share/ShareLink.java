/*
 * Share content for a link, rebuilt from and written to a Parcel after the fields of
 * BaseShareContent. The reading constructor and writeToParcel must handle the fields in the same
 * order.
 */
package app.share;

import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;

public final class ShareLink extends BaseShareContent<ShareLink, Object> {
    /**
     * Still read and written despite the deprecation, because removing it would shift the parcel
     * layout between writer and reader.
     */
    @Deprecated
    private final String caption;
    @Deprecated
    private final String description;
    @Deprecated
    private final Uri imageUri;
    private final String link;
    public static final Parcelable.Creator<ShareLink> CREATOR = new ShareLinkCreator();

    ShareLink(Parcel in) {
        super(in);
        this.caption = in.readString();
        this.description = in.readString();
        this.imageUri = (Uri)in.readParcelable(Uri.class.getClassLoader());
        this.link = in.readString();
    }

    public String getLink() {
        return this.link;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        super.writeToParcel(out, flags);
        out.writeString(this.caption);
        out.writeString(this.description);
        out.writeParcelable(this.imageUri, 0);
        out.writeString(this.link);
    }
}
