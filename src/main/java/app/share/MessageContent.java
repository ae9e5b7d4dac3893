package app.share;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * The message text of a ShareMessage. ShareMessage writes it with writeParcelable and reads it back
 * with Builder.readFrom(Parcel).
 */
public final class MessageContent implements Parcelable {
    public static final Parcelable.Creator<MessageContent> CREATOR = new MessageContentCreator();
    private final String text;

    MessageContent(Parcel in) {
        this.text = in.readString();
    }

    private MessageContent(Builder builder) {
        this.text = builder.text;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        out.writeString(this.text);
    }

    public static final class Builder {
        private String text;

        /**
         * Reads one MessageContent written with writeParcelable; a null one leaves the builder empty.
         */
        public Builder readFrom(Parcel in) {
            MessageContent content = (MessageContent)in.readParcelable(MessageContent.class.getClassLoader());
            if (content != null) {
                this.text = content.text;
            }
            return this;
        }

        public MessageContent build() {
            return new MessageContent(this);
        }
    }
}
