/*
 * Checks that ShareLink, ShareMessage and SharePhoto rebuild what a hand-written Parcel holds,
 * with fields written in each CREATOR's reading order. roundTrip reads an object, writes it into a
 * fresh Parcel, requires identical bytes, then reads that copy, so each assertion checks the
 * second-generation object.
 */
package app.share;

import static org.junit.Assert.*;

import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ShareContentParcelTest {

    /** Reads an object from the hand-written Parcel, writes it out again and reads that back. */
    private static <T extends Parcelable> T roundTrip(Parcel written, Parcelable.Creator<T> creator) {
        written.setDataPosition(0);
        T first = creator.createFromParcel(written);
        Parcel out = Parcel.obtain();
        first.writeToParcel(out, 0);
        // Same bytes: every field, with a getter or not, went back in its place.
        assertArrayEquals(written.marshall(), out.marshall());
        out.setDataPosition(0);
        return creator.createFromParcel(out);
    }

    @Test
    public void linkMessageAndPhotoComeBackThroughAParcel() {
        Uri image = Uri.parse("file:///sdcard/DCIM/Background%20Changer/a.jpg");

        // Written in read order: caption, description, image Uri, link; only the link has a getter
        // to check.
        Parcel link = Parcel.obtain();
        link.writeString("caption");
        link.writeString("description");
        link.writeParcelable(image, 0);
        link.writeString("https://example.com/a");
        assertEquals("https://example.com/a", roundTrip(link, ShareLink.CREATOR).getLink());

        // MessageContent is built from its own one-string parcel, then nested as a parcelable
        // inside the message; its text is checked by writing the returned content out and reading
        // its first string back.
        Parcel text = Parcel.obtain();
        text.writeString("Hello");
        text.setDataPosition(0);
        Parcel message = Parcel.obtain();
        message.writeParcelable(MessageContent.CREATOR.createFromParcel(text), 0);
        message.writeString("my caption");
        Parcel content = Parcel.obtain();
        roundTrip(message, ShareMessage.CREATOR).getContent().writeToParcel(content, 0);
        content.setDataPosition(0);
        assertEquals("Hello", content.readString());

        // A null parcelable, then the image Uri, a one-byte flag and a caption, in SharePhoto's
        // reading order.
        Parcel photo = Parcel.obtain();
        photo.writeParcelable(null, 0);
        photo.writeParcelable(image, 0);
        photo.writeByte((byte) 1);
        photo.writeString("photo caption");
        assertEquals(image, roundTrip(photo, SharePhoto.CREATOR).getImageUri());
    }
}
