/*
 * Defines an immutable message with three UTF-8 text fields (skuId, title, spuId) and five int32
 * fields, together with its mutable Builder and a shared PARSER. Bytes come in through the
 * parseFrom overloads, which all go to PARSER; PARSER runs the private stream constructor, which
 * fills the fields tag by tag. writeTo and getSerializedSize then walk the same fields back out in
 * field-number order. A Builder comes from newBuilder or toBuilder, is changed with setters and
 * mergeFrom, and becomes a new message through build, which copies its fields into a fresh
 * instance. Text fields in both classes hold either a String or a ByteString, convert lazily and
 * cache the converted form. Fields equal to their default, empty text or zero, are never written
 * and are not copied by mergeFrom.
 */
package payment.PMServiceList;

import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageV3;
import com.google.protobuf.InvalidProtocolBufferException;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;

/**
 * After construction an instance changes only through caching: converted text forms, the
 * serialized size, the hash code and the initialization flag. Because the field values stay fixed,
 * those memoized results can be reused safely.
 */
public final class ServiceSkuInfo extends
        com.google.protobuf.GeneratedMessageV3 implements
        // @@protoc_insertion_point(message_implements:PMServiceList.ServiceSkuInfo)
        ServiceSkuInfoOrBuilder {
    private static final long serialVersionUID = 0L;

    // Use ServiceSkuInfo.newBuilder() to construct.
    private ServiceSkuInfo(com.google.protobuf.GeneratedMessageV3.Builder<?> builder) {
        // The base constructor keeps the builder's unknown fields; Builder.buildPartial assigns
        // the known fields right after this returns.
        super(builder);
    }

    /**
     * Serves DEFAULT_INSTANCE and is the first step of parsing. The text fields start as empty
     * strings so the getters never see null, and the int fields keep Java's zero default.
     */
    private ServiceSkuInfo() {
        skuId_ = "";
        title_ = "";
        spuId_ = "";
    }

    @Override
    @SuppressWarnings({"unused"})
    protected Object newInstance(
            UnusedPrivateParameter unused) {
        // Hands the base class a blank instance with empty text and zero numbers.
        return new ServiceSkuInfo();
    }

    @Override
    public final com.google.protobuf.UnknownFieldSet
    getUnknownFields() {
        // Holds fields whose tags this class has no case for, gathered while parsing or taken from
        // a builder. writeTo writes them back out, so unrecognized data survives a parse-and-write
        // round trip.
        return this.unknownFields;
    }

    /**
     * Reads tags until the input ends, storing each known field and keeping every other field in
     * an unknown-field set. Any failure is rethrown with the partly filled message attached, so
     * Builder.mergeFrom can still use whatever was read before the error.
     */
    private ServiceSkuInfo(
            CodedInputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        this();
        // A null registry fails at once, before any byte is read.
        if (extensionRegistry == null) {
            throw new NullPointerException();
        }
        com.google.protobuf.UnknownFieldSet.Builder unknownFields =
                com.google.protobuf.UnknownFieldSet.newBuilder();
        try {
            boolean done = false;
            while (!done) {
                // A tag packs field number and wire type as (number << 3) | type. So 10 is field 1
                // with type 2 (length-delimited), and 32 is field 4 with type 0 (varint). readTag
                // returns 0 at the end of the input, which ends the loop.
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        done = true;
                        break;
                    default: {
                        // parseUnknownField stores the field in unknownFields and returns false
                        // only for an end-group tag, which stops reading.
                        if (!parseUnknownField(
                                input, unknownFields, extensionRegistry, tag)) {
                            done = true;
                        }
                        break;
                    }
                    case 10: {
                        // Throws InvalidProtocolBufferException if the bytes are not valid UTF-8.
                        // If the same field appears twice, the later value wins: skuId "a"
                        // followed by "b" leaves "b".
                        String s = input.readStringRequireUtf8();

                        skuId_ = s;
                        break;
                    }
                    case 18: {
                        String s = input.readStringRequireUtf8();

                        title_ = s;
                        break;
                    }
                    case 26: {
                        String s = input.readStringRequireUtf8();

                        spuId_ = s;
                        break;
                    }
                    case 32: {

                        // readInt32 reads a varint and keeps its low 32 bits; a negative value
                        // arrives as a ten-byte varint. As with text, a repeated tag 32 leaves
                        // only its last value.
                        spuType_ = input.readInt32();
                        break;
                    }
                    case 40: {

                        spuLevel_ = input.readInt32();
                        break;
                    }
                    case 48: {

                        skuLevel_ = input.readInt32();
                        break;
                    }
                    case 56: {

                        isSub_ = input.readInt32();
                        break;
                    }
                    case 64: {

                        overdueClearDataTime_ = input.readInt32();
                        break;
                    }
                }
            }
        } catch (InvalidProtocolBufferException e) {
            // Attaching this lets callers recover the fields that were read before the error.
            throw e.setUnfinishedMessage(this);
        } catch (java.io.IOException e) {
            // Plain I/O errors are wrapped, so the constructor's only checked exception is
            // InvalidProtocolBufferException.
            throw new InvalidProtocolBufferException(
                    e).setUnfinishedMessage(this);
        } finally {
            // Runs on both success and failure, so an unfinished message also carries the unknown
            // fields read so far.
            this.unknownFields = unknownFields.build();
            makeExtensionsImmutable();
        }
    }

    public static final com.google.protobuf.Descriptors.Descriptor
    getDescriptor() {
        // Schema descriptor held by PMServiceListProto. Reflection and hashCode both depend on it.
        return PMServiceListProto.internal_static_PMServiceList_ServiceSkuInfo_descriptor;
    }

    @Override
    protected FieldAccessorTable
    internalGetFieldAccessorTable() {
        // The accessor table is initialized lazily on first use, binding reflective field access
        // to this class and its Builder.
        return PMServiceListProto.internal_static_PMServiceList_ServiceSkuInfo_fieldAccessorTable
                .ensureFieldAccessorsInitialized(
                        ServiceSkuInfo.class, ServiceSkuInfo.Builder.class);
    }

    /**
     * Field 1 appears on the wire under tag 10.
     */
    public static final int SKU_ID_FIELD_NUMBER = 1;
    /**
     * Holds either a String or a ByteString. It is volatile so that a form cached by one thread's
     * getter is seen whole by other threads. Both forms are equivalent, so a race only repeats a
     * conversion.
     */
    private volatile Object skuId_;

    /**
     * If the field still holds raw bytes from parsing, decodes them as UTF-8 once and stores the
     * String, so later calls skip decoding. Parsing has already checked that the bytes are valid
     * UTF-8.
     */
    public String getSkuId() {
        Object ref = skuId_;
        if (ref instanceof String) {
            return (String) ref;
        } else {
            ByteString bs =
                    (ByteString) ref;
            String s = bs.toStringUtf8();
            skuId_ = s;
            return s;
        }
    }

    /**
     * The reverse of getSkuId: encodes the String once and caches the ByteString, which writeTo
     * and getSerializedSize then reuse. The field ends up in whichever form was asked for last.
     */
    public ByteString
    getSkuIdBytes() {
        Object ref = skuId_;
        if (ref instanceof String) {
            ByteString b =
                    ByteString.copyFromUtf8(
                            (String) ref);
            skuId_ = b;
            return b;
        } else {
            return (ByteString) ref;
        }
    }

    /**
     * Same String/ByteString caching as skuId_, written under tag 18.
     */
    public static final int TITLE_FIELD_NUMBER = 2;
    private volatile Object title_;

    public String getTitle() {
        Object ref = title_;
        if (ref instanceof String) {
            return (String) ref;
        } else {
            ByteString bs =
                    (ByteString) ref;
            String s = bs.toStringUtf8();
            title_ = s;
            return s;
        }
    }

    public ByteString
    getTitleBytes() {
        Object ref = title_;
        if (ref instanceof String) {
            ByteString b =
                    ByteString.copyFromUtf8(
                            (String) ref);
            title_ = b;
            return b;
        } else {
            return (ByteString) ref;
        }
    }

    /**
     * Same caching scheme again, written under tag 26.
     */
    public static final int SPU_ID_FIELD_NUMBER = 3;
    private volatile Object spuId_;

    public String getSpuId() {
        Object ref = spuId_;
        if (ref instanceof String) {
            return (String) ref;
        } else {
            ByteString bs =
                    (ByteString) ref;
            String s = bs.toStringUtf8();
            spuId_ = s;
            return s;
        }
    }

    public ByteString
    getSpuIdBytes() {
        Object ref = spuId_;
        if (ref instanceof String) {
            ByteString b =
                    ByteString.copyFromUtf8(
                            (String) ref);
            spuId_ = b;
            return b;
        } else {
            return (ByteString) ref;
        }
    }

    /**
     * Field 4, tag 32. Zero is both the default and "absent": a zero is never written, so a reader
     * cannot tell an explicit 0 from a missing field.
     */
    public static final int SPU_TYPE_FIELD_NUMBER = 4;
    private int spuType_;

    public int getSpuType() {
        return spuType_;
    }

    /**
     * Field 5, tag 40; zero is treated as absent, as with spuType_.
     */
    public static final int SPU_LEVEL_FIELD_NUMBER = 5;
    private int spuLevel_;

    public int getSpuLevel() {
        return spuLevel_;
    }

    /**
     * Field 6, tag 48.
     */
    public static final int SKU_LEVEL_FIELD_NUMBER = 6;
    private int skuLevel_;

    public int getSkuLevel() {
        return skuLevel_;
    }

    /**
     * Field 7, tag 56.
     */
    public static final int IS_SUB_FIELD_NUMBER = 7;
    private int isSub_;

    public int getIsSub() {
        return isSub_;
    }

    /**
     * Field 8, tag 64.
     */
    public static final int OVERDUE_CLEAR_DATA_TIME_FIELD_NUMBER = 8;
    private int overdueClearDataTime_;

    public int getOverdueClearDataTime() {
        return overdueClearDataTime_;
    }

    /**
     * -1 means not yet checked, 1 means true and 0 means false. With no required fields the check
     * always ends at true and caches 1.
     */
    private byte memoizedIsInitialized = -1;

    @Override
    public final boolean isInitialized() {
        byte isInitialized = memoizedIsInitialized;
        if (isInitialized == 1) return true;
        if (isInitialized == 0) return false;

        memoizedIsInitialized = 1;
        return true;
    }

    @Override
    public void writeTo(CodedOutputStream output)
            throws IOException {
        // getSkuIdBytes both tests for emptiness and caches the encoded bytes, so writeString
        // below finds a ByteString and does not encode a second time. Empty text is skipped
        // entirely.
        if (!getSkuIdBytes().isEmpty()) {
            GeneratedMessageV3.writeString(output, 1, skuId_);
        }
        if (!getTitleBytes().isEmpty()) {
            GeneratedMessageV3.writeString(output, 2, title_);
        }
        if (!getSpuIdBytes().isEmpty()) {
            GeneratedMessageV3.writeString(output, 3, spuId_);
        }
        // Zero values are left out. A negative value is still written and costs ten bytes as a
        // sign-extended varint.
        if (spuType_ != 0) {
            output.writeInt32(4, spuType_);
        }
        if (spuLevel_ != 0) {
            output.writeInt32(5, spuLevel_);
        }
        if (skuLevel_ != 0) {
            output.writeInt32(6, skuLevel_);
        }
        if (isSub_ != 0) {
            output.writeInt32(7, isSub_);
        }
        if (overdueClearDataTime_ != 0) {
            output.writeInt32(8, overdueClearDataTime_);
        }
        // Unknown fields kept from parsing come last, after the known fields in ascending
        // field-number order.
        unknownFields.writeTo(output);
    }

    @Override
    public int getSerializedSize() {
        // memoizedSize starts at -1 in the base class. Once computed it is cached, which is valid
        // because the field values never change.
        int size = memoizedSize;
        if (size != -1) return size;

        size = 0;
        if (!getSkuIdBytes().isEmpty()) {
            // Each text field costs one tag byte, a varint length and the UTF-8 bytes; skuId "abc"
            // adds 1 + 1 + 3 = 5.
            size += GeneratedMessageV3.computeStringSize(1, skuId_);
        }
        if (!getTitleBytes().isEmpty()) {
            size += GeneratedMessageV3.computeStringSize(2, title_);
        }
        if (!getSpuIdBytes().isEmpty()) {
            size += GeneratedMessageV3.computeStringSize(3, spuId_);
        }
        if (spuType_ != 0) {
            // A small value such as spuType 1 adds 2 bytes (tag plus a one-byte varint). Any
            // negative value adds 11, because it is sign-extended to 64 bits and takes ten varint
            // bytes.
            size += CodedOutputStream
                    .computeInt32Size(4, spuType_);
        }
        if (spuLevel_ != 0) {
            size += CodedOutputStream
                    .computeInt32Size(5, spuLevel_);
        }
        if (skuLevel_ != 0) {
            size += CodedOutputStream
                    .computeInt32Size(6, skuLevel_);
        }
        if (isSub_ != 0) {
            size += CodedOutputStream
                    .computeInt32Size(7, isSub_);
        }
        if (overdueClearDataTime_ != 0) {
            size += CodedOutputStream
                    .computeInt32Size(8, overdueClearDataTime_);
        }
        size += unknownFields.getSerializedSize();
        memoizedSize = size;
        return size;
    }

    @Override
    public boolean equals(final Object obj) {
        if (obj == this) {
            return true;
        }
        // An argument of another type goes to the base-class comparison instead of being answered
        // false here.
        if (!(obj instanceof ServiceSkuInfo)) {
            return super.equals(obj);
        }
        ServiceSkuInfo other = (ServiceSkuInfo) obj;

        // Text is compared in String form, so one side holding bytes and the other holding a
        // String still match. The getters may decode and cache as a side effect.
        if (!getSkuId()
                .equals(other.getSkuId())) return false;
        if (!getTitle()
                .equals(other.getTitle())) return false;
        if (!getSpuId()
                .equals(other.getSpuId())) return false;
        if (getSpuType()
                != other.getSpuType()) return false;
        if (getSpuLevel()
                != other.getSpuLevel()) return false;
        if (getSkuLevel()
                != other.getSkuLevel()) return false;
        if (getIsSub()
                != other.getIsSub()) return false;
        if (getOverdueClearDataTime()
                != other.getOverdueClearDataTime()) return false;
        // Unknown fields count as well, so two messages with equal known fields but different
        // unrecognized data are unequal.
        if (!unknownFields.equals(other.unknownFields)) return false;
        return true;
    }

    @Override
    public int hashCode() {
        // 0 marks "not computed", so a hash that happens to come out as 0 is recomputed on each
        // call; the returned value stays the same.
        if (memoizedHashCode != 0) {
            return memoizedHashCode;
        }
        int hash = 41;
        // Each step mixes in the descriptor or a field number before the value, so equal values in
        // different fields add differently. int arithmetic wraps on overflow, which only changes
        // the resulting number.
        hash = (19 * hash) + getDescriptor().hashCode();
        hash = (37 * hash) + SKU_ID_FIELD_NUMBER;
        hash = (53 * hash) + getSkuId().hashCode();
        hash = (37 * hash) + TITLE_FIELD_NUMBER;
        hash = (53 * hash) + getTitle().hashCode();
        hash = (37 * hash) + SPU_ID_FIELD_NUMBER;
        hash = (53 * hash) + getSpuId().hashCode();
        hash = (37 * hash) + SPU_TYPE_FIELD_NUMBER;
        hash = (53 * hash) + getSpuType();
        hash = (37 * hash) + SPU_LEVEL_FIELD_NUMBER;
        hash = (53 * hash) + getSpuLevel();
        hash = (37 * hash) + SKU_LEVEL_FIELD_NUMBER;
        hash = (53 * hash) + getSkuLevel();
        hash = (37 * hash) + IS_SUB_FIELD_NUMBER;
        hash = (53 * hash) + getIsSub();
        hash = (37 * hash) + OVERDUE_CLEAR_DATA_TIME_FIELD_NUMBER;
        hash = (53 * hash) + getOverdueClearDataTime();
        hash = (29 * hash) + unknownFields.hashCode();
        memoizedHashCode = hash;
        return hash;
    }

    public static ServiceSkuInfo parseFrom(
            ByteBuffer data)
            throws InvalidProtocolBufferException {
        // Each in-memory overload ends in PARSER, and so in the stream constructor; these
        // overloads throw only InvalidProtocolBufferException.
        return PARSER.parseFrom(data);
    }

    public static ServiceSkuInfo parseFrom(
            ByteBuffer data,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data, extensionRegistry);
    }

    public static ServiceSkuInfo parseFrom(ByteString data)
            throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data);
    }

    public static ServiceSkuInfo parseFrom(
            ByteString data,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data, extensionRegistry);
    }

    public static ServiceSkuInfo parseFrom(byte[] data)
            throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data);
    }

    public static ServiceSkuInfo parseFrom(
            byte[] data,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data, extensionRegistry);
    }

    public static ServiceSkuInfo parseFrom(InputStream input)
            throws IOException {
        // Stream overloads go through parseWithIOException, so an underlying I/O failure reaches
        // the caller as a plain IOException.
        return GeneratedMessageV3.parseWithIOException(PARSER, input);
    }

    public static ServiceSkuInfo parseFrom(
            InputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws IOException {
        return GeneratedMessageV3.parseWithIOException(PARSER, input, extensionRegistry);
    }

    public static ServiceSkuInfo parseDelimitedFrom(InputStream input)
            throws IOException {
        // Reads a varint length prefix first and then exactly that many bytes, so several messages
        // can follow one another on the same stream.
        return GeneratedMessageV3.parseDelimitedWithIOException(PARSER, input);
    }

    public static ServiceSkuInfo parseDelimitedFrom(
            InputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws IOException {
        return GeneratedMessageV3.parseDelimitedWithIOException(PARSER, input, extensionRegistry);
    }

    public static ServiceSkuInfo parseFrom(
            CodedInputStream input)
            throws IOException {
        return GeneratedMessageV3.parseWithIOException(PARSER, input);
    }

    public static ServiceSkuInfo parseFrom(
            CodedInputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws IOException {
        return GeneratedMessageV3.parseWithIOException(PARSER, input, extensionRegistry);
    }

    @Override
    public Builder newBuilderForType() {
        return newBuilder();
    }

    public static Builder newBuilder() {
        // Calling toBuilder on the default instance yields an empty Builder without doing any
        // merge.
        return DEFAULT_INSTANCE.toBuilder();
    }

    public static Builder newBuilder(ServiceSkuInfo prototype) {
        // Starts empty and copies the prototype's non-default fields, which leaves the builder
        // with the same values as the prototype.
        return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
    }

    @Override
    public Builder toBuilder() {
        // The default instance has nothing to copy, so it skips mergeFrom.
        return this == DEFAULT_INSTANCE
                ? new Builder() : new Builder().mergeFrom(this);
    }

    @Override
    protected Builder newBuilderForType(
            BuilderParent parent) {
        // This builder is tied to a parent builder, which onChanged notifies whenever this one is
        // modified.
        Builder builder = new Builder(parent);
        return builder;
    }

    /**
     * Protobuf type {@code PMServiceList.ServiceSkuInfo}
     */
    public static final class Builder extends
            com.google.protobuf.GeneratedMessageV3.Builder<Builder> implements
            // @@protoc_insertion_point(builder_implements:PMServiceList.ServiceSkuInfo)
            ServiceSkuInfoOrBuilder {
        public static final com.google.protobuf.Descriptors.Descriptor
        getDescriptor() {
            return PMServiceListProto.internal_static_PMServiceList_ServiceSkuInfo_descriptor;
        }

        @Override
        protected FieldAccessorTable
        internalGetFieldAccessorTable() {
            return PMServiceListProto.internal_static_PMServiceList_ServiceSkuInfo_fieldAccessorTable
                    .ensureFieldAccessorsInitialized(
                            ServiceSkuInfo.class, ServiceSkuInfo.Builder.class);
        }

        // Construct using ServiceSkuInfo.newBuilder()
        private Builder() {
            maybeForceBuilderInitialization();
        }

        private Builder(
                BuilderParent parent) {
            super(parent);
            maybeForceBuilderInitialization();
        }

        /**
         * There is nothing to force here: the message has no message-typed fields, so the flag
         * leaves no work to do.
         */
        private void maybeForceBuilderInitialization() {
            if (com.google.protobuf.GeneratedMessageV3
                    .alwaysUseFieldBuilders) {
            }
        }

        @Override
        public Builder clear() {
            // The base class clears the unknown fields; each field then returns to the value the
            // message constructor uses.
            super.clear();
            skuId_ = "";

            title_ = "";

            spuId_ = "";

            spuType_ = 0;

            spuLevel_ = 0;

            skuLevel_ = 0;

            isSub_ = 0;

            overdueClearDataTime_ = 0;

            return this;
        }

        @Override
        public com.google.protobuf.Descriptors.Descriptor
        getDescriptorForType() {
            return PMServiceListProto.internal_static_PMServiceList_ServiceSkuInfo_descriptor;
        }

        @Override
        public ServiceSkuInfo getDefaultInstanceForType() {
            return ServiceSkuInfo.getDefaultInstance();
        }

        @Override
        public ServiceSkuInfo build() {
            // Differs from buildPartial only by the initialization check, which cannot fail
            // because isInitialized always returns true.
            ServiceSkuInfo result = buildPartial();
            if (!result.isInitialized()) {
                throw newUninitializedMessageException(result);
            }
            return result;
        }

        @Override
        public ServiceSkuInfo buildPartial() {
            // Copies the raw field objects, String or ByteString, without converting them. The
            // builder can keep being changed afterwards, because String, ByteString and int values
            // are immutable.
            ServiceSkuInfo result = new ServiceSkuInfo(this);
            result.skuId_ = skuId_;
            result.title_ = title_;
            result.spuId_ = spuId_;
            result.spuType_ = spuType_;
            result.spuLevel_ = spuLevel_;
            result.skuLevel_ = skuLevel_;
            result.isSub_ = isSub_;
            result.overdueClearDataTime_ = overdueClearDataTime_;
            onBuilt();
            return result;
        }

        @Override
        public Builder clone() {
            return super.clone();
        }

        @Override
        public Builder setField(
                com.google.protobuf.Descriptors.FieldDescriptor field,
                Object value) {
            return super.setField(field, value);
        }

        @Override
        public Builder clearField(
                com.google.protobuf.Descriptors.FieldDescriptor field) {
            return super.clearField(field);
        }

        @Override
        public Builder clearOneof(
                com.google.protobuf.Descriptors.OneofDescriptor oneof) {
            return super.clearOneof(oneof);
        }

        @Override
        public Builder setRepeatedField(
                com.google.protobuf.Descriptors.FieldDescriptor field,
                int index, Object value) {
            return super.setRepeatedField(field, index, value);
        }

        @Override
        public Builder addRepeatedField(
                com.google.protobuf.Descriptors.FieldDescriptor field,
                Object value) {
            return super.addRepeatedField(field, value);
        }

        @Override
        public Builder mergeFrom(com.google.protobuf.Message other) {
            // Messages of the same type take the field-by-field path below; any other message goes
            // through the reflective base merge.
            if (other instanceof ServiceSkuInfo) {
                return mergeFrom((ServiceSkuInfo) other);
            } else {
                super.mergeFrom(other);
                return this;
            }
        }

        public Builder mergeFrom(ServiceSkuInfo other) {
            // Merging the default instance changes nothing, so the method returns early.
            if (other == ServiceSkuInfo.getDefaultInstance()) return this;
            // Only non-empty text overwrites, and the raw field object is shared, so bytes already
            // cached in other are reused.
            if (!other.getSkuId().isEmpty()) {
                skuId_ = other.skuId_;
                onChanged();
            }
            if (!other.getTitle().isEmpty()) {
                title_ = other.title_;
                onChanged();
            }
            if (!other.getSpuId().isEmpty()) {
                spuId_ = other.spuId_;
                onChanged();
            }
            // Zero never overwrites: merging a message with spuType 0 leaves the builder's spuType
            // 5 unchanged, while spuType 7 replaces it.
            if (other.getSpuType() != 0) {
                setSpuType(other.getSpuType());
            }
            if (other.getSpuLevel() != 0) {
                setSpuLevel(other.getSpuLevel());
            }
            if (other.getSkuLevel() != 0) {
                setSkuLevel(other.getSkuLevel());
            }
            if (other.getIsSub() != 0) {
                setIsSub(other.getIsSub());
            }
            if (other.getOverdueClearDataTime() != 0) {
                setOverdueClearDataTime(other.getOverdueClearDataTime());
            }
            // Unknown fields are merged, not replaced, so the unrecognized data from both sides is
            // kept.
            this.mergeUnknownFields(other.unknownFields);
            onChanged();
            return this;
        }

        @Override
        public final boolean isInitialized() {
            return true;
        }

        @Override
        public Builder mergeFrom(
                CodedInputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws IOException {
            // On a parse error, the partial message is still merged in the finally block before
            // the error is rethrown, so the builder keeps each field read before the failure.
            // unwrapIOException rethrows an underlying IOException in its original type.
            ServiceSkuInfo parsedMessage = null;
            try {
                parsedMessage = PARSER.parsePartialFrom(input, extensionRegistry);
            } catch (InvalidProtocolBufferException e) {
                parsedMessage = (ServiceSkuInfo) e.getUnfinishedMessage();
                throw e.unwrapIOException();
            } finally {
                if (parsedMessage != null) {
                    mergeFrom(parsedMessage);
                }
            }
            return this;
        }

        /**
         * Builder copy of skuId_, using the same String/ByteString scheme but not volatile;
         * builder methods do no locking.
         */
        private Object skuId_ = "";

        public String getSkuId() {
            Object ref = skuId_;
            if (!(ref instanceof String)) {
                ByteString bs =
                        (ByteString) ref;
                String s = bs.toStringUtf8();
                skuId_ = s;
                return s;
            } else {
                return (String) ref;
            }
        }

        public ByteString
        getSkuIdBytes() {
            Object ref = skuId_;
            if (ref instanceof String) {
                ByteString b =
                        ByteString.copyFromUtf8(
                                (String) ref);
                skuId_ = b;
                return b;
            } else {
                return (ByteString) ref;
            }
        }

        /**
         * null is rejected at once. Any other String is stored as given and encoded only when
         * bytes are requested.
         */
        public Builder setSkuId(
                String value) {
            if (value == null) {
                throw new NullPointerException();
            }

            skuId_ = value;
            onChanged();
            return this;
        }

        public Builder clearSkuId() {

            // Takes the default instance's value, the empty string, so a cleared field is not
            // written by the built message.
            skuId_ = getDefaultInstance().getSkuId();
            onChanged();
            return this;
        }

        public Builder setSkuIdBytes(
                ByteString value) {
            if (value == null) {
                throw new NullPointerException();
            }
            // Throws for bytes that are not valid UTF-8 and leaves the field unchanged, so the
            // text getters can always decode what is stored.
            checkByteStringIsUtf8(value);

            skuId_ = value;
            onChanged();
            return this;
        }

        /**
         * Same storage, null check and UTF-8 check as skuId_.
         */
        private Object title_ = "";

        public String getTitle() {
            Object ref = title_;
            if (!(ref instanceof String)) {
                ByteString bs =
                        (ByteString) ref;
                String s = bs.toStringUtf8();
                title_ = s;
                return s;
            } else {
                return (String) ref;
            }
        }

        public ByteString
        getTitleBytes() {
            Object ref = title_;
            if (ref instanceof String) {
                ByteString b =
                        ByteString.copyFromUtf8(
                                (String) ref);
                title_ = b;
                return b;
            } else {
                return (ByteString) ref;
            }
        }

        public Builder setTitle(
                String value) {
            if (value == null) {
                throw new NullPointerException();
            }

            title_ = value;
            onChanged();
            return this;
        }

        public Builder clearTitle() {

            title_ = getDefaultInstance().getTitle();
            onChanged();
            return this;
        }

        public Builder setTitleBytes(
                ByteString value) {
            if (value == null) {
                throw new NullPointerException();
            }
            checkByteStringIsUtf8(value);

            title_ = value;
            onChanged();
            return this;
        }

        /**
         * Same storage, null check and UTF-8 check as skuId_.
         */
        private Object spuId_ = "";

        public String getSpuId() {
            Object ref = spuId_;
            if (!(ref instanceof String)) {
                ByteString bs =
                        (ByteString) ref;
                String s = bs.toStringUtf8();
                spuId_ = s;
                return s;
            } else {
                return (String) ref;
            }
        }

        public ByteString
        getSpuIdBytes() {
            Object ref = spuId_;
            if (ref instanceof String) {
                ByteString b =
                        ByteString.copyFromUtf8(
                                (String) ref);
                spuId_ = b;
                return b;
            } else {
                return (ByteString) ref;
            }
        }

        public Builder setSpuId(
                String value) {
            if (value == null) {
                throw new NullPointerException();
            }

            spuId_ = value;
            onChanged();
            return this;
        }

        public Builder clearSpuId() {

            spuId_ = getDefaultInstance().getSpuId();
            onChanged();
            return this;
        }

        public Builder setSpuIdBytes(
                ByteString value) {
            if (value == null) {
                throw new NullPointerException();
            }
            checkByteStringIsUtf8(value);

            spuId_ = value;
            onChanged();
            return this;
        }

        private int spuType_;

        public int getSpuType() {
            return spuType_;
        }

        /**
         * Accepts any int. Setting 0 has the same effect on output as clearing, since zero is not
         * serialized.
         */
        public Builder setSpuType(int value) {

            spuType_ = value;
            onChanged();
            return this;
        }

        public Builder clearSpuType() {

            spuType_ = 0;
            onChanged();
            return this;
        }

        private int spuLevel_;

        public int getSpuLevel() {
            return spuLevel_;
        }

        public Builder setSpuLevel(int value) {

            spuLevel_ = value;
            onChanged();
            return this;
        }

        public Builder clearSpuLevel() {

            spuLevel_ = 0;
            onChanged();
            return this;
        }

        private int skuLevel_;

        public int getSkuLevel() {
            return skuLevel_;
        }

        public Builder setSkuLevel(int value) {

            skuLevel_ = value;
            onChanged();
            return this;
        }

        public Builder clearSkuLevel() {

            skuLevel_ = 0;
            onChanged();
            return this;
        }

        private int isSub_;

        public int getIsSub() {
            return isSub_;
        }

        public Builder setIsSub(int value) {

            isSub_ = value;
            onChanged();
            return this;
        }

        public Builder clearIsSub() {

            isSub_ = 0;
            onChanged();
            return this;
        }

        private int overdueClearDataTime_;

        public int getOverdueClearDataTime() {
            return overdueClearDataTime_;
        }

        /**
         * Any int is stored as given; no range is enforced here.
         */
        public Builder setOverdueClearDataTime(int value) {

            overdueClearDataTime_ = value;
            onChanged();
            return this;
        }

        public Builder clearOverdueClearDataTime() {

            overdueClearDataTime_ = 0;
            onChanged();
            return this;
        }

        @Override
        public final Builder setUnknownFields(
                final com.google.protobuf.UnknownFieldSet unknownFields) {
            // Replaces the unknown fields carried into the next build rather than merging them.
            return super.setUnknownFields(unknownFields);
        }

        @Override
        public final Builder mergeUnknownFields(
                final com.google.protobuf.UnknownFieldSet unknownFields) {
            return super.mergeUnknownFields(unknownFields);
        }

        // @@protoc_insertion_point(builder_scope:PMServiceList.ServiceSkuInfo)
    }

    // @@protoc_insertion_point(class_scope:PMServiceList.ServiceSkuInfo)
    private static final ServiceSkuInfo DEFAULT_INSTANCE;

    static {
        // Built once during class initialization. newBuilder, toBuilder and mergeFrom compare
        // against this exact instance by identity.
        DEFAULT_INSTANCE = new ServiceSkuInfo();
    }

    public static ServiceSkuInfo getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    private static final com.google.protobuf.Parser<ServiceSkuInfo>
            PARSER = new com.google.protobuf.AbstractParser<ServiceSkuInfo>() {
        @Override
        public ServiceSkuInfo parsePartialFrom(
                CodedInputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            // Runs the stream constructor. Partial results reach callers only through the
            // exception's unfinished message.
            return new ServiceSkuInfo(input, extensionRegistry);
        }
    };

    public static com.google.protobuf.Parser<ServiceSkuInfo> parser() {
        // Returns the same parser instance that the parseFrom overloads use, so callers can parse
        // with it directly.
        return PARSER;
    }

    @Override
    public com.google.protobuf.Parser<ServiceSkuInfo> getParserForType() {
        return PARSER;
    }

    @Override
    public ServiceSkuInfo getDefaultInstanceForType() {
        return DEFAULT_INSTANCE;
    }

}
