/*
 * MessageContent's CREATOR: createFromParcel rebuilds one via its Parcel constructor, which reads
 * back the single text string.
 */
package app.share;

import android.os.Parcel;
import android.os.Parcelable;

class MessageContentCreator implements Parcelable.Creator<MessageContent> {

    @Override
    public MessageContent createFromParcel(Parcel in) {
        return new MessageContent(in);
    }

    @Override
    public MessageContent[] newArray(int size) {
        return new MessageContent[size];
    }
}
