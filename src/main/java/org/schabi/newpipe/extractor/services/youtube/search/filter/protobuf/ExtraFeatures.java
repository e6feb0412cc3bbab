/*
 * Defines a protobuf enum with a single constant, verbatim, numbered 0. Its ADAPTER encodes a
 * constant by getValue and decodes a number by fromValue.
 */
package org.schabi.newpipe.extractor.services.youtube.search.filter.protobuf;

import com.squareup.wire.EnumAdapter;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.Syntax;
import com.squareup.wire.WireEnum;

public enum ExtraFeatures implements WireEnum {
    verbatim(0);

    public static final ProtoAdapter<ExtraFeatures> ADAPTER = new ProtoAdapter_ExtraFeatures();

    private final int value;

    ExtraFeatures(int value) {
        this.value = value;
    }

    /**
     * Return the constant for {@code value} or null.
     */
    public static ExtraFeatures fromValue(int value) {
        // Only 0 maps to a constant; every other number, negative or positive, returns null.
        switch(value) {
            case 0: return verbatim;
            default: return null;
        }
    }

    @Override public int getValue() {
        return value;
    }

    private static final class ProtoAdapter_ExtraFeatures extends EnumAdapter<ExtraFeatures> {
        ProtoAdapter_ExtraFeatures() {
            // verbatim is the constant numbered 0, and it is passed as the adapter's identity
            // value.
            super(ExtraFeatures.class, Syntax.PROTO_2, ExtraFeatures.verbatim);
        }

        @Override
        protected ExtraFeatures fromValue(int value) {
            return ExtraFeatures.fromValue(value);
        }
    }
}
