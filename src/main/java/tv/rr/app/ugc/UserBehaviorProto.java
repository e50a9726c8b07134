/*
 * User-behaviour messages sent to the collector, written out by hand over the protobuf runtime's
 * wire-format streams (no protoc in the build). Semantics follow proto3 generated code: setters
 * reject null, scalar fields at their default value and unset message fields are not written,
 * map entries always carry key and value, unknown fields are skipped when parsing.
 *
 * Message schema (proto3):
 *
 *   message SPM {
 *     string site = 1;
 *     string page = 2;
 *     string block = 3;
 *     string point = 4;
 *   }
 *
 *   message Behavior {
 *     int64 seq = 1;
 *     int32 event_id = 2;
 *     int64 user_id = 3;
 *     int64 timestamp = 4;
 *     string version = 5;
 *     string ip = 6;
 *     map<string, string> address = 7;
 *     map<string, string> ext = 8;
 *     string item = 9;
 *     SPM spm = 10;
 *   }
 *
 *   message UserBehavior {
 *     string device_id = 1;
 *     string unique_id = 2;
 *     string device_model = 3;
 *     string client_type = 4;
 *     string os_version = 5;
 *     repeated Behavior events = 6;
 *   }
 */
package tv.rr.app.ugc;

import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.WireFormat;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Each message is encoded in two passes: getSerializedSize sums the field sizes, then toBytes
 * allocates exactly that many bytes and runs writeTo, so both methods must skip and order fields
 * identically.
 */
public final class UserBehaviorProto {

    private UserBehaviorProto() {
    }

    /**
     * Returns its argument so a setter can check and assign in one expression; the exception
     * carries no message.
     */
    private static <T> T checkNotNull(T value) {
        if (value == null) {
            throw new NullPointerException();
        }
        return value;
    }

    /**
     * The field number is shifted left three bits with the wire type in the low bits: field 10
     * length-delimited (type 2) gives 80 | 2 = 82, field 1 as varint (type 0) gives 8.
     */
    private static int tag(int fieldNumber, int wireType) {
        return (fieldNumber << 3) | wireType;
    }

    /**
     * Varint carries the int32 and int64 fields; length-delimited carries strings, map entries and
     * nested messages.
     */
    private static final int VARINT = WireFormat.WIRETYPE_VARINT;
    private static final int DELIMITED = WireFormat.WIRETYPE_LENGTH_DELIMITED;

    /**
     * Each entry is encoded in full just to learn its length and encoded again by writeMap; the
     * sizes agree because both walk the same map in the same order. An entry costs its tag, a
     * length varint and the entry bytes.
     */
    private static int computeMapSize(int fieldNumber, Map<String, String> map) {
        int size = 0;
        for (Map.Entry<String, String> entry : map.entrySet()) {
            size += CodedOutputStream.computeByteArraySize(fieldNumber, mapEntryBytes(entry));
        }
        return size;
    }

    /**
     * One length-delimited field per entry, in the map's iteration order, which the messages keep
     * as insertion order.
     */
    private static void writeMap(CodedOutputStream output, int fieldNumber, Map<String, String> map) throws IOException {
        for (Map.Entry<String, String> entry : map.entrySet()) {
            output.writeByteArray(fieldNumber, mapEntryBytes(entry));
        }
    }

    /** A map entry is a nested message with key = 1 and value = 2. */
    private static byte[] mapEntryBytes(Map.Entry<String, String> entry) {
        // Unlike computeStringFieldSize these calls count empty strings: key "a" with value ""
        // takes 3 bytes for the key (tag, length, one character) and 2 for the value (tag,
        // length), 5 in all.
        byte[] bytes = new byte[CodedOutputStream.computeStringSize(1, entry.getKey())
                + CodedOutputStream.computeStringSize(2, entry.getValue())];
        CodedOutputStream output = CodedOutputStream.newInstance(bytes);
        try {
            output.writeString(1, entry.getKey());
            output.writeString(2, entry.getValue());
            // Throws IllegalStateException if fewer bytes were written than allocated, exposing a
            // size sum that disagrees with the writes.
            output.checkNoSpaceLeft();
        } catch (IOException e) {
            // Writing to an array fails only when the buffer is too small; rethrowing unchecked
            // spares the size methods an IOException.
            throw new RuntimeException("Serializing a map entry to a byte array threw an IOException", e);
        }
        return bytes;
    }

    /**
     * A missing key or value stays as the empty string; because map.put is used, a later entry
     * with the same key replaces an earlier one.
     */
    private static void readMapEntry(byte[] bytes, Map<String, String> map) throws IOException {
        CodedInputStream input = CodedInputStream.newInstance(bytes);
        String key = "";
        String value = "";
        int t;
        // readTag returns 0 at the end of the bytes, which ends the loop.
        while ((t = input.readTag()) != 0) {
            if (t == tag(1, DELIMITED)) {
                key = input.readStringRequireUtf8();
            } else if (t == tag(2, DELIMITED)) {
                value = input.readStringRequireUtf8();
            } else if (!input.skipField(t)) {
                break;
            }
        }
        map.put(key, value);
    }

    /**
     * Empty strings cost nothing because writeStringField skips them too; a null value would
     * throw, which the builders prevent.
     */
    private static int computeStringFieldSize(int fieldNumber, String value) {
        return value.isEmpty() ? 0 : CodedOutputStream.computeStringSize(fieldNumber, value);
    }

    private static void writeStringField(CodedOutputStream output, int fieldNumber, String value) throws IOException {
        if (!value.isEmpty()) {
            output.writeString(fieldNumber, value);
        }
    }

    /**
     * If writer writes more than size bytes the stream throws an out-of-space IOException, wrapped
     * below; if fewer, checkNoSpaceLeft throws IllegalStateException.
     */
    private static byte[] toBytes(int size, Writer writer) {
        byte[] bytes = new byte[size];
        CodedOutputStream output = CodedOutputStream.newInstance(bytes);
        try {
            writer.writeTo(output);
            output.checkNoSpaceLeft();
        } catch (IOException e) {
            throw new RuntimeException("Serializing to a byte array threw an IOException", e);
        }
        return bytes;
    }

    private interface Writer {
        void writeTo(CodedOutputStream output) throws IOException;
    }

    /** Page position of an event: site, page, block, point. */
    public static final class SPM implements Writer {
        /**
         * Never null: the builder starts each at "" and its setters and parseFrom assign only
         * non-null strings.
         */
        private final String site;
        private final String page;
        private final String block;
        private final String point;

        private SPM(Builder builder) {
            site = builder.site;
            page = builder.page;
            block = builder.block;
            point = builder.point;
        }

        public static Builder newBuilder() {
            return new Builder();
        }

        /**
         * Only site set to "ab" gives 1 tag byte + 1 length byte + 2 character bytes = 4; empty
         * fields add 0, so an all-empty SPM has size 0.
         */
        private int getSerializedSize() {
            return computeStringFieldSize(1, site)
                    + computeStringFieldSize(2, page)
                    + computeStringFieldSize(3, block)
                    + computeStringFieldSize(4, point);
        }

        @Override
        public void writeTo(CodedOutputStream output) throws IOException {
            writeStringField(output, 1, site);
            writeStringField(output, 2, page);
            writeStringField(output, 3, block);
            writeStringField(output, 4, point);
        }

        /**
         * Private because an SPM is serialized only as field 10 inside a Behavior.
         */
        private byte[] toByteArray() {
            return toBytes(getSerializedSize(), this);
        }

        /**
         * A field seen twice keeps its last value, and input with no known field yields an
         * all-empty SPM; read errors surface as IOException and become
         * InvalidProtocolBufferException in Behavior.parseFrom.
         */
        private static SPM parseFrom(byte[] data) throws IOException {
            Builder builder = newBuilder();
            CodedInputStream input = CodedInputStream.newInstance(data);
            int t;
            while ((t = input.readTag()) != 0) {
                if (t == tag(1, DELIMITED)) {
                    builder.site = input.readStringRequireUtf8();
                } else if (t == tag(2, DELIMITED)) {
                    builder.page = input.readStringRequireUtf8();
                } else if (t == tag(3, DELIMITED)) {
                    builder.block = input.readStringRequireUtf8();
                } else if (t == tag(4, DELIMITED)) {
                    builder.point = input.readStringRequireUtf8();
                } else if (!input.skipField(t)) {
                    break;
                }
            }
            return builder.build();
        }

        public static final class Builder {
            private String site = "";
            private String page = "";
            private String block = "";
            private String point = "";

            private Builder() {
            }

            public Builder setSite(String value) {
                site = checkNotNull(value);
                return this;
            }

            public Builder setPage(String value) {
                page = checkNotNull(value);
                return this;
            }

            public Builder setBlock(String value) {
                block = checkNotNull(value);
                return this;
            }

            public Builder setPoint(String value) {
                point = checkNotNull(value);
                return this;
            }

            /**
             * Copies the current values, so the builder can be changed and built again without
             * affecting earlier SPMs.
             */
            public SPM build() {
                return new SPM(this);
            }
        }
    }

    /** One user event. */
    public static final class Behavior implements Writer {
        private final long seq;
        private final int eventId;
        private final long userId;
        private final long timestamp;
        private final String version;
        private final String ip;
        private final Map<String, String> address;
        private final Map<String, String> ext;
        private final String item;
        private final SPM spm;

        /**
         * The maps are copied and wrapped read-only, so builder changes after build do not reach
         * this message, and LinkedHashMap keeps insertion order for serialization.
         */
        private Behavior(Builder builder) {
            seq = builder.seq;
            eventId = builder.eventId;
            userId = builder.userId;
            timestamp = builder.timestamp;
            version = builder.version;
            ip = builder.ip;
            address = Collections.unmodifiableMap(new LinkedHashMap<>(builder.address));
            ext = Collections.unmodifiableMap(new LinkedHashMap<>(builder.ext));
            item = builder.item;
            spm = builder.spm;
        }

        public static Builder newBuilder() {
            return new Builder();
        }

        /**
         * Maps are copied into the new builder's own maps; the SPM is shared, which needs no copy
         * because its fields are final.
         */
        public Builder toBuilder() {
            Builder builder = new Builder();
            builder.seq = seq;
            builder.eventId = eventId;
            builder.userId = userId;
            builder.timestamp = timestamp;
            builder.version = version;
            builder.ip = ip;
            builder.address.putAll(address);
            builder.ext.putAll(ext);
            builder.item = item;
            builder.spm = spm;
            return builder;
        }

        /**
         * Zero scalars are left out. seq 300 costs 1 tag byte plus a 2-byte varint = 3; a negative
         * eventId is sign-extended by computeInt32Size to a 10-byte varint, 11 bytes with its tag.
         */
        private int getSerializedSize() {
            int size = 0;
            if (seq != 0L) {
                size += CodedOutputStream.computeInt64Size(1, seq);
            }
            if (eventId != 0) {
                size += CodedOutputStream.computeInt32Size(2, eventId);
            }
            if (userId != 0L) {
                size += CodedOutputStream.computeInt64Size(3, userId);
            }
            if (timestamp != 0L) {
                size += CodedOutputStream.computeInt64Size(4, timestamp);
            }
            size += computeStringFieldSize(5, version);
            size += computeStringFieldSize(6, ip);
            size += computeMapSize(7, address);
            size += computeMapSize(8, ext);
            size += computeStringFieldSize(9, item);
            // A null spm adds nothing, but a set SPM whose four strings are empty still adds field
            // 10 with length 0, which is 2 bytes.
            if (spm != null) {
                size += CodedOutputStream.computeByteArraySize(10, spm.toByteArray());
            }
            return size;
        }

        @Override
        public void writeTo(CodedOutputStream output) throws IOException {
            // Must test the same conditions in the same order as getSerializedSize, or toBytes
            // fails on the size check.
            if (seq != 0L) {
                output.writeInt64(1, seq);
            }
            if (eventId != 0) {
                output.writeInt32(2, eventId);
            }
            if (userId != 0L) {
                output.writeInt64(3, userId);
            }
            if (timestamp != 0L) {
                output.writeInt64(4, timestamp);
            }
            writeStringField(output, 5, version);
            writeStringField(output, 6, ip);
            writeMap(output, 7, address);
            writeMap(output, 8, ext);
            writeStringField(output, 9, item);
            if (spm != null) {
                output.writeByteArray(10, spm.toByteArray());
            }
        }

        public byte[] toByteArray() {
            return toBytes(getSerializedSize(), this);
        }

        /**
         * Fields may arrive in any order; each map tag adds one entry, the last value of a scalar
         * or string field wins, and a repeated spm field replaces the earlier SPM.
         */
        public static Behavior parseFrom(byte[] data) throws InvalidProtocolBufferException {
            try {
                Builder builder = newBuilder();
                CodedInputStream input = CodedInputStream.newInstance(data);
                int t;
                while ((t = input.readTag()) != 0) {
                    if (t == tag(1, VARINT)) {
                        builder.seq = input.readInt64();
                    } else if (t == tag(2, VARINT)) {
                        builder.eventId = input.readInt32();
                    } else if (t == tag(3, VARINT)) {
                        builder.userId = input.readInt64();
                    } else if (t == tag(4, VARINT)) {
                        builder.timestamp = input.readInt64();
                    } else if (t == tag(5, DELIMITED)) {
                        builder.version = input.readStringRequireUtf8();
                    } else if (t == tag(6, DELIMITED)) {
                        builder.ip = input.readStringRequireUtf8();
                    } else if (t == tag(7, DELIMITED)) {
                        readMapEntry(input.readByteArray(), builder.address);
                    } else if (t == tag(8, DELIMITED)) {
                        readMapEntry(input.readByteArray(), builder.ext);
                    } else if (t == tag(9, DELIMITED)) {
                        builder.item = input.readStringRequireUtf8();
                    } else if (t == tag(10, DELIMITED)) {
                        builder.spm = SPM.parseFrom(input.readByteArray());
                    } else if (!input.skipField(t)) {
                        break;
                    }
                }
                return builder.build();
            } catch (InvalidProtocolBufferException e) {
                throw e;
            } catch (IOException e) {
                throw new InvalidProtocolBufferException(e);
            }
        }

        /**
         * Defaults match proto3: zeros, empty strings, empty maps and no SPM.
         */
        public static final class Builder {
            private long seq;
            private int eventId;
            private long userId;
            private long timestamp;
            private String version = "";
            private String ip = "";
            private final Map<String, String> address = new LinkedHashMap<>();
            private final Map<String, String> ext = new LinkedHashMap<>();
            private String item = "";
            private SPM spm;

            private Builder() {
            }

            public Builder setSeq(long value) {
                seq = value;
                return this;
            }

            public Builder setEventId(int value) {
                eventId = value;
                return this;
            }

            public Builder setUserId(long value) {
                userId = value;
                return this;
            }

            public Builder setTimestamp(long value) {
                timestamp = value;
                return this;
            }

            public Builder setVersion(String value) {
                version = checkNotNull(value);
                return this;
            }

            public Builder setIp(String value) {
                ip = checkNotNull(value);
                return this;
            }

            /**
             * Adds to existing entries rather than replacing the map; a null key or value throws
             * NullPointerException after the entries before it were already added.
             */
            public Builder putAllAddress(Map<String, String> values) {
                putAllChecked(address, values);
                return this;
            }

            public Builder putAllExt(Map<String, String> values) {
                putAllChecked(ext, values);
                return this;
            }

            public Builder setItem(String value) {
                item = checkNotNull(value);
                return this;
            }

            public Builder setSpm(SPM value) {
                spm = checkNotNull(value);
                return this;
            }

            public Behavior build() {
                return new Behavior(this);
            }

            private static void putAllChecked(Map<String, String> target, Map<String, String> values) {
                for (Map.Entry<String, String> entry : values.entrySet()) {
                    target.put(checkNotNull(entry.getKey()), checkNotNull(entry.getValue()));
                }
            }
        }
    }

    /** A batch of events from one device. */
    public static final class UserBehavior implements Writer {
        private final String deviceId;
        private final String uniqueId;
        private final String deviceModel;
        private final String clientType;
        private final String osVersion;
        private final List<Behavior> events;

        /**
         * The list is copied and made read-only, so events added to the builder after build are
         * not in this message.
         */
        private UserBehavior(Builder builder) {
            deviceId = builder.deviceId;
            uniqueId = builder.uniqueId;
            deviceModel = builder.deviceModel;
            clientType = builder.clientType;
            osVersion = builder.osVersion;
            events = Collections.unmodifiableList(new ArrayList<>(builder.events));
        }

        public static Builder newBuilder() {
            return new Builder();
        }

        /**
         * Each event is fully serialized here and again in writeTo, and each Behavior serializes
         * its SPM in both of its own passes, so one toByteArray encodes every event twice.
         */
        private int getSerializedSize() {
            int size = computeStringFieldSize(1, deviceId)
                    + computeStringFieldSize(2, uniqueId)
                    + computeStringFieldSize(3, deviceModel)
                    + computeStringFieldSize(4, clientType)
                    + computeStringFieldSize(5, osVersion);
            for (Behavior event : events) {
                size += CodedOutputStream.computeByteArraySize(6, event.toByteArray());
            }
            return size;
        }

        @Override
        public void writeTo(CodedOutputStream output) throws IOException {
            writeStringField(output, 1, deviceId);
            writeStringField(output, 2, uniqueId);
            writeStringField(output, 3, deviceModel);
            writeStringField(output, 4, clientType);
            writeStringField(output, 5, osVersion);
            // Events are written in the order they were added, one length-delimited field 6 each;
            // an empty list writes no field 6.
            for (Behavior event : events) {
                output.writeByteArray(6, event.toByteArray());
            }
        }

        public byte[] toByteArray() {
            return toBytes(getSerializedSize(), this);
        }

        public static final class Builder {
            private String deviceId = "";
            private String uniqueId = "";
            private String deviceModel = "";
            private String clientType = "";
            private String osVersion = "";
            private final List<Behavior> events = new ArrayList<>();

            private Builder() {
            }

            public Builder setDeviceId(String value) {
                deviceId = checkNotNull(value);
                return this;
            }

            public Builder setUniqueId(String value) {
                uniqueId = checkNotNull(value);
                return this;
            }

            public Builder setDeviceModel(String value) {
                deviceModel = checkNotNull(value);
                return this;
            }

            public Builder setClientType(String value) {
                clientType = checkNotNull(value);
                return this;
            }

            public Builder setOsVersion(String value) {
                osVersion = checkNotNull(value);
                return this;
            }

            /**
             * The same Behavior may be added more than once and is then written once per addition.
             */
            public Builder addEvents(Behavior value) {
                events.add(checkNotNull(value));
                return this;
            }

            public UserBehavior build() {
                return new UserBehavior(this);
            }
        }
    }
}
