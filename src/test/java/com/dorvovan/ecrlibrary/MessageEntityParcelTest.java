/*
 * Round-trips each message entity through a Parcel and compares every public instance field. Both
 * entities are read back through CREATOR, and requests are also read through readFromParcel into a
 * fresh object. The check relies on getFields, so only public fields, including inherited public
 * ones, are compared.
 */
package com.dorvovan.ecrlibrary;

import static org.junit.Assert.assertEquals;

import android.os.Parcel;
import android.os.Parcelable;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;

/** Each message goes through a Parcel and comes back whole, field by field. */
@RunWith(RobolectricTestRunner.class)
public class MessageEntityParcelTest {

    /** Gives each field a value of its own, so that two fields swapped on the way show. */
    private static <T> T filled(T message) throws Exception {
        // Counts int fields only, so the first int field gets 1, the second 2, and so on.
        int n = 1;
        for (Field field : message.getClass().getFields()) {
            if (Modifier.isStatic(field.getModifiers())) {
                continue;
            }
            if (field.getType() == String.class) {
                field.set(message, field.getName());
            } else if (field.getType() == int.class) {
                field.setInt(message, n++);
            } else {
                // Any other type is assumed to be boolean; flipping its current value makes it
                // differ from a fresh object's default.
                field.setBoolean(message, !field.getBoolean(message));
            }
        }
        return message;
    }

    private static void assertSameFields(Object expected, Object actual) throws Exception {
        for (Field field : expected.getClass().getFields()) {
            if (!Modifier.isStatic(field.getModifiers())) {
                assertEquals(field.getName(), field.get(expected), field.get(actual));
            }
        }
    }

    private static Parcel written(Parcelable message) {
        Parcel parcel = Parcel.obtain();
        message.writeToParcel(parcel, 0);
        // Rewind after writing, or reading would start past the data.
        parcel.setDataPosition(0);
        return parcel;
    }

    @Test
    public void requestComesBackWhole() throws Exception {
        EcrRequestMessageEntity request = filled(new EcrRequestMessageEntity());
        assertSameFields(request, EcrRequestMessageEntity.CREATOR.createFromParcel(written(request)));

        // A fresh object is used, so any field that readFromParcel skips keeps its default and
        // fails the compare.
        EcrRequestMessageEntity read = new EcrRequestMessageEntity();
        read.readFromParcel(written(request));
        assertSameFields(request, read);
    }

    @Test
    public void responseComesBackWhole() throws Exception {
        EcrResponseMessageEntity response = filled(new EcrResponseMessageEntity());
        assertSameFields(response, EcrResponseMessageEntity.CREATOR.createFromParcel(written(response)));
    }
}
