/*
 * Share content that carries a MessageContent and a caption, restored from a Parcel after the
 * BaseShareContent fields.
 */
package app.share;

import android.os.Parcel;
import android.os.Parcelable;

public final class ShareMessage extends BaseShareContent<ShareMessage, Object> {
    public static final Parcelable.Creator<ShareMessage> CREATOR = new ShareMessageCreator();
    private final MessageContent content;
    private final String caption;

    ShareMessage(Parcel in) {
        super(in);
        // The content is read through its builder first, and the caption string comes after it,
        // matching the write order in writeToParcel.
        this.content = new MessageContent.Builder().readFrom(in).build();
        this.caption = in.readString();
    }

    public MessageContent getContent() {
        return this.content;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        super.writeToParcel(out, flags);
        out.writeParcelable(this.content, 0);
        out.writeString(this.caption);
    }
}
