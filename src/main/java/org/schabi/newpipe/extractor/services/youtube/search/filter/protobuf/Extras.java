/*
 * Holds an immutable protobuf message with one optional boolean, verbatim, at tag 1. Any
 * unrecognized fields are kept as raw bytes, so they survive a decode and re-encode. To change a
 * message, call newBuilder, which copies both the field and the unknown bytes into a mutable
 * Builder; build then makes a new Extras. ADAPTER does the wire work: it sizes, encodes forward or
 * in reverse, and decodes tag 1 together with the unknown bytes.
 */
package org.schabi.newpipe.extractor.services.youtube.search.filter.protobuf;

import com.squareup.wire.FieldEncoding;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.ProtoReader;
import com.squareup.wire.ProtoWriter;
import com.squareup.wire.ReverseProtoWriter;
import com.squareup.wire.Syntax;
import com.squareup.wire.WireField;
import com.squareup.wire.internal.Internal;

import java.io.IOException;

import okio.ByteString;

public final class Extras extends Message<Extras, Extras.Builder> {
    public static final ProtoAdapter<Extras> ADAPTER = new ProtoAdapter_Extras();

    private static final long serialVersionUID = 0L;

    /**
     * The constructors do not apply this default, so an unset verbatim stays null rather than
     * false.
     */
    public static final Boolean DEFAULT_VERBATIM = false;

    @WireField(
            tag = 1,
            adapter = "com.squareup.wire.ProtoAdapter#BOOL"
    )
    public final Boolean verbatim;

    public Extras(Boolean verbatim) {
        // A message made this way carries no unknown fields.
        this(verbatim, ByteString.EMPTY);
    }

    public Extras(Boolean verbatim, ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        this.verbatim = verbatim;
    }

    @Override
    public Builder newBuilder() {
        Builder builder = new Builder();
        builder.verbatim = verbatim;
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) return true;
        if (!(other instanceof Extras)) return false;
        Extras o = (Extras) other;
        // Both the unknown bytes and verbatim must match, and a null verbatim equals only another
        // null.
        return unknownFields().equals(o.unknownFields())
                && Internal.equals(verbatim, o.verbatim);
    }

    @Override
    public int hashCode() {
        // hashCode is a cache inherited from Message, where 0 means not yet computed. A message
        // whose real hash is 0 therefore recomputes it on every call.
        int result = hashCode;
        if (result == 0) {
            result = unknownFields().hashCode();
            // A verbatim of true adds Boolean's 1231, false adds 1237, and null adds 0 to the
            // unknown-fields hash times 37.
            result = result * 37 + (verbatim != null ? verbatim.hashCode() : 0);
            hashCode = result;
        }
        return result;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        if (verbatim != null) builder.append(", verbatim=").append(verbatim);
        // Each part starts with ", ", so swapping the first two characters for the prefix gives
        // Extras{verbatim=true}. With a null verbatim, the empty builder becomes Extras{}.
        return builder.replace(0, 2, "Extras{").append('}').toString();
    }

    public static final class Builder extends Message.Builder<Extras, Builder> {
        public Boolean verbatim;

        public Builder() {
        }

        public Builder verbatim(Boolean verbatim) {
            this.verbatim = verbatim;
            return this;
        }

        @Override
        public Extras build() {
            // Unknown bytes added through addUnknownFields are carried into the new message.
            return new Extras(verbatim, super.buildUnknownFields());
        }
    }

    private static final class ProtoAdapter_Extras extends ProtoAdapter<Extras> {
        public ProtoAdapter_Extras() {
            super(
                    FieldEncoding.LENGTH_DELIMITED,
                    Extras.class,
                    "type.googleapis.com/youtubesearchfilter.Extras",
                    Syntax.PROTO_2,
                    null,
                    "youtubeFilters.proto"
            );
        }

        @Override
        public int encodedSize(Extras value) {
            // A null verbatim encodes to zero bytes. When set, it takes one tag byte plus one
            // value byte, so the size is 2 plus the unknown bytes.
            return BOOL.encodedSizeWithTag(1, value.verbatim)
                    + value.unknownFields().size();
        }

        @Override
        public void encode(ProtoWriter writer, Extras value) throws IOException {
            BOOL.encodeWithTag(writer, 1, value.verbatim);
            writer.writeBytes(value.unknownFields());
        }

        @Override
        public void encode(ReverseProtoWriter writer, Extras value) throws IOException {
            // The reverse writer fills from the end, so writing the unknown bytes first puts them
            // after tag 1 in the output. This matches the order of the forward encoder.
            writer.writeBytes(value.unknownFields());
            BOOL.encodeWithTag(writer, 1, value.verbatim);
        }

        @Override
        public Extras decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            long token = reader.beginMessage();
            // nextTag returns -1 at the end of this message. Other tags are kept by
            // readUnknownField and gathered by endMessageAndGetUnknownFields.
            for (int tag; (tag = reader.nextTag()) != -1; ) {
                switch (tag) {
                    case 1:
                        // If tag 1 appears more than once, each read overwrites the last, so the
                        // final value wins.
                        builder.verbatim(BOOL.decode(reader));
                        break;
                    default:
                        reader.readUnknownField(tag);
                }
            }
            builder.addUnknownFields(reader.endMessageAndGetUnknownFields(token));
            return builder.build();
        }

        @Override
        public Extras redact(Extras value) {
            Builder builder = value.newBuilder();
            // Only the unknown bytes are removed, and verbatim is kept as it was.
            builder.clearUnknownFields();
            return builder.build();
        }
    }
}
