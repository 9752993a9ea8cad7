/*
 * Holds one protobuf message of three int32 fields (numbers 1, 2 and 3) and converts it to and
 * from the wire format. Parsing runs through the shared PARSER, whose only step is the private
 * stream constructor; building runs through the nested Builder, whose buildPartial copies its
 * three fields into a new instance. Both paths produce immutable objects, so serialized size and
 * hash code are computed once and cached in inherited fields. Fields equal to zero are never
 * written, which means a zero value and an absent field cannot be told apart after a round trip.
 */
package pay.PayChoose;

import com.google.protobuf.AbstractParser;
import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.Descriptors;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageV3;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Message;
import com.google.protobuf.Parser;
import com.google.protobuf.UnknownFieldSet;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;

public final class PayInfo extends GeneratedMessageV3 implements
        PayInfoOrBuilder {
    private static final long serialVersionUID = 0L;
    /**
     * Has all three fields zero. It is created before PARSER in the static block, and newBuilder
     * and toBuilder compare against it.
     */
    private static final PayInfo DEFAULT_INSTANCE;
    private static final Parser<PayInfo> PARSER;
    /**
     * These numbers are the ones passed to writeInt32 and computeInt32Size. They also make up the
     * tags in the parsing switch: number shifted left three bits, plus wire type 0.
     */
    public static final int PAY_TYPE_FIELD_NUMBER = 1;
    public static final int IS_SUB_FIELD_NUMBER = 2;
    public static final int DEFAULT_FIELD_NUMBER = 3;

    static {
        DEFAULT_INSTANCE = new PayInfo();
        PARSER = new AbstractParser<PayInfo>() {
            public PayInfo parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
                return new PayInfo(input, extensionRegistry);
            }
        };
    }

    private int payType_;
    private int isSub_;
    private int default_;
    /**
     * -1 means the check has not run yet and 1 means it passed; the constructors set -1 so the
     * first isInitialized call fills it in.
     */
    private byte memoizedIsInitialized;

    /**
     * Used only by Builder.buildPartial, which assigns the fields directly after this returns.
     */
    private PayInfo(GeneratedMessageV3.Builder<?> builder) {
        super(builder);
        this.memoizedIsInitialized = -1;
    }

    private PayInfo() {
        this.memoizedIsInitialized = -1;
    }

    protected Object newInstance(GeneratedMessageV3.UnusedPrivateParameter unused) {
        return new PayInfo();
    }

    public final UnknownFieldSet getUnknownFields() {
        return this.unknownFields;
    }

    /**
     * Reads tags until end of input, or until parseUnknownField reports a group end. It fills the
     * fields in place, so if a number repeats, the last value read wins.
     */
    private PayInfo(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        this();
        // The registry must be non-null even though no field here is an extension.
        if (extensionRegistry == null) {
            throw new NullPointerException();
        } else {
            UnknownFieldSet.Builder unknownFields = UnknownFieldSet.newBuilder();
            boolean done = false;

            while (!done) {
                try {
                    while (!done) {
                        int tag = input.readTag();
                        switch (tag) {
                            // readTag returns 0 at the end of the input, which ends the message
                            // normally.
                            case 0:
                                done = true;
                                break;
                            // Tag 8 is field 1 with varint wire type (1 << 3 | 0); likewise 16 is
                            // field 2 and 24 is field 3.
                            case 8:
                                this.payType_ = input.readInt32();
                                break;
                            case 16:
                                this.isSub_ = input.readInt32();
                                break;
                            case 24:
                                this.default_ = input.readInt32();
                                break;
                            // Unrecognised tags are kept in unknownFields, so writeTo can emit
                            // them again unchanged.
                            default:
                                if (!this.parseUnknownField(input, unknownFields, extensionRegistry, tag)) {
                                    done = true;
                                }
                        }
                    }
                } catch (InvalidProtocolBufferException e) {
                    // Attaching this partly filled object lets Builder.mergeFrom recover the
                    // fields read before the error.
                    throw e.setUnfinishedMessage(this);
                } catch (IOException e) {
                    throw (new InvalidProtocolBufferException(e))
                            .setUnfinishedMessage(this);
                } finally {
                    this.unknownFields = unknownFields.build();
                    this.makeExtensionsImmutable();
                }

            }
        }
    }

    public static final Descriptors.Descriptor getDescriptor() {
        return PayChooseProto.internal_static_PayChoose_PayInfo_descriptor;
    }

    public static PayInfo parseFrom(ByteBuffer data) throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data);
    }

    public static PayInfo parseFrom(ByteBuffer data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data, extensionRegistry);
    }

    public static PayInfo parseFrom(ByteString data) throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data);
    }

    public static PayInfo parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data, extensionRegistry);
    }

    public static PayInfo parseFrom(byte[] data) throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data);
    }

    public static PayInfo parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data, extensionRegistry);
    }

    /**
     * parseWithIOException rethrows an underlying IOException as itself instead of wrapping it in
     * InvalidProtocolBufferException.
     */
    public static PayInfo parseFrom(InputStream input) throws IOException {
        return GeneratedMessageV3.parseWithIOException(PARSER, input);
    }

    public static PayInfo parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
        return GeneratedMessageV3.parseWithIOException(PARSER, input, extensionRegistry);
    }

    /**
     * Reads a varint length prefix first and parses exactly that many bytes. This lets several
     * messages share one stream.
     */
    public static PayInfo parseDelimitedFrom(InputStream input) throws IOException {
        return GeneratedMessageV3.parseDelimitedWithIOException(PARSER, input);
    }

    public static PayInfo parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
        return GeneratedMessageV3.parseDelimitedWithIOException(PARSER, input, extensionRegistry);
    }

    public static PayInfo parseFrom(CodedInputStream input) throws IOException {
        return GeneratedMessageV3.parseWithIOException(PARSER, input);
    }

    public static PayInfo parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
        return GeneratedMessageV3.parseWithIOException(PARSER, input, extensionRegistry);
    }

    public static PayInfo.Builder newBuilder() {
        return DEFAULT_INSTANCE.toBuilder();
    }

    /**
     * Starts from an empty builder and merges the prototype in, so only its nonzero fields and its
     * unknown fields are copied.
     */
    public static PayInfo.Builder newBuilder(PayInfo prototype) {
        return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
    }

    public static PayInfo getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static Parser<PayInfo> parser() {
        return PARSER;
    }

    protected GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
        return PayChooseProto.internal_static_PayChoose_PayInfo_fieldAccessorTable.ensureFieldAccessorsInitialized(PayInfo.class, PayInfo.Builder.class);
    }

    public int getPayType() {
        return this.payType_;
    }

    public int getIsSub() {
        return this.isSub_;
    }

    public int getDefault() {
        return this.default_;
    }

    /**
     * No field is required, so the first call stores 1 and every call returns true.
     */
    public final boolean isInitialized() {
        byte isInitialized = this.memoizedIsInitialized;
        if (isInitialized == 1) {
            return true;
        } else if (isInitialized == 0) {
            return false;
        } else {
            this.memoizedIsInitialized = 1;
            return true;
        }
    }

    /**
     * Writes fields in number order and skips zeros. For example, payType_ 0 and isSub_ 5 produce
     * only tag byte 16 followed by varint 5, which is two bytes.
     */
    public void writeTo(CodedOutputStream output) throws IOException {
        if (this.payType_ != 0) {
            output.writeInt32(1, this.payType_);
        }

        if (this.isSub_ != 0) {
            output.writeInt32(2, this.isSub_);
        }

        if (this.default_ != 0) {
            output.writeInt32(3, this.default_);
        }

        this.unknownFields.writeTo(output);
    }

    /**
     * memoizedSize starts at -1 and is cached after the first call, which is valid only because
     * the message never changes. A negative int32 costs a ten-byte varint plus its tag.
     */
    public int getSerializedSize() {
        int size = this.memoizedSize;
        if (size != -1) {
            return size;
        } else {
            size = 0;
            if (this.payType_ != 0) {
                size += CodedOutputStream.computeInt32Size(1, this.payType_);
            }

            if (this.isSub_ != 0) {
                size += CodedOutputStream.computeInt32Size(2, this.isSub_);
            }

            if (this.default_ != 0) {
                size += CodedOutputStream.computeInt32Size(3, this.default_);
            }

            size += this.unknownFields.getSerializedSize();
            this.memoizedSize = size;
            return size;
        }
    }

    public boolean equals(Object obj) {
        if (obj == this) {
            return true;
        } else if (!(obj instanceof PayInfo)) {
            // Anything that is not a PayInfo falls back to the inherited comparison.
            return super.equals(obj);
        } else {
            PayInfo other = (PayInfo) obj;
            // Compares the three ints in order and stops at the first difference; unknown fields
            // must also match.
            return this.getPayType() != other.getPayType() ? false : (this.getIsSub() != other.getIsSub() ? false : (this.getDefault() != other.getDefault() ? false : this.unknownFields.equals(other.unknownFields)));
        }
    }

    public int hashCode() {
        // 0 means not yet computed; a hash that really is 0 is simply recomputed on each call.
        if (this.memoizedHashCode != 0) {
            return this.memoizedHashCode;
        } else {
            int hash = 779;
            // Each field adds its number with multiplier 37 and its value with multiplier 53. Two
            // messages whose values sit under different field numbers therefore hash differently.
            hash = 37 * hash + getDescriptor().hashCode();
            hash = 37 * hash + 1;
            hash = 53 * hash + this.getPayType();
            hash = 37 * hash + 2;
            hash = 53 * hash + this.getIsSub();
            hash = 37 * hash + 3;
            hash = 53 * hash + this.getDefault();
            hash = 29 * hash + this.unknownFields.hashCode();
            this.memoizedHashCode = hash;
            return hash;
        }
    }

    public PayInfo.Builder newBuilderForType() {
        return newBuilder();
    }

    public PayInfo.Builder toBuilder() {
        // The default instance has nothing to copy, so the merge is skipped and a fresh builder is
        // returned.
        return this == DEFAULT_INSTANCE ? new PayInfo.Builder() : (new Builder()).mergeFrom(this);
    }

    protected PayInfo.Builder newBuilderForType(GeneratedMessageV3.BuilderParent parent) {
        PayInfo.Builder builder = new PayInfo.Builder(parent);
        return builder;
    }

    public PayInfo getDefaultInstanceForType() {
        return DEFAULT_INSTANCE;
    }

    /**
     * Holds mutable copies of the three fields. buildPartial copies them into a new PayInfo, and
     * the builder stays usable afterwards.
     */
    public static final class Builder extends GeneratedMessageV3.Builder<PayInfo.Builder> implements
            PayInfoOrBuilder {
        private int payType_;
        private int isSub_;
        private int default_;

        public static final Descriptors.Descriptor getDescriptor() {
            return PayChooseProto.internal_static_PayChoose_PayInfo_descriptor;
        }

        protected GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
            return PayChooseProto.internal_static_PayChoose_PayInfo_fieldAccessorTable.ensureFieldAccessorsInitialized(PayInfo.class, PayInfo.Builder.class);
        }

        private Builder() {
            this.maybeForceBuilderInitialization();
        }

        private Builder(GeneratedMessageV3.BuilderParent parent) {
            super(parent);
            this.maybeForceBuilderInitialization();
        }

        /**
         * The message has no message-typed fields, so there are no nested field builders to
         * create.
         */
        private void maybeForceBuilderInitialization() {
            if (PayInfo.alwaysUseFieldBuilders) {
            }

        }

        public PayInfo.Builder clear() {
            // super.clear also drops any unknown fields held by the builder.
            super.clear();
            this.payType_ = 0;
            this.isSub_ = 0;
            this.default_ = 0;
            return this;
        }

        public Descriptors.Descriptor getDescriptorForType() {
            return PayChooseProto.internal_static_PayChoose_PayInfo_descriptor;
        }

        public PayInfo getDefaultInstanceForType() {
            return PayInfo.getDefaultInstance();
        }

        /**
         * isInitialized on a freshly built PayInfo always returns true, so this never throws and
         * gives the same result as buildPartial.
         */
        public PayInfo build() {
            PayInfo result = this.buildPartial();
            if (!result.isInitialized()) {
                throw newUninitializedMessageException(result);
            } else {
                return result;
            }
        }

        /**
         * Copies the field values but not the builder's unknown fields; the super constructor call
         * in PayInfo(builder) handles those.
         */
        public PayInfo buildPartial() {
            PayInfo result = new PayInfo(this);
            result.payType_ = this.payType_;
            result.isSub_ = this.isSub_;
            result.default_ = this.default_;
            // onBuilt tells the base class a message was produced from this builder's current
            // state.
            this.onBuilt();
            return result;
        }

        public PayInfo.Builder clone() {
            return super.clone();
        }

        public PayInfo.Builder setField(Descriptors.FieldDescriptor field, Object value) {
            return super.setField(field, value);
        }

        public PayInfo.Builder clearField(Descriptors.FieldDescriptor field) {
            return super.clearField(field);
        }

        public PayInfo.Builder clearOneof(Descriptors.OneofDescriptor oneof) {
            return super.clearOneof(oneof);
        }

        public PayInfo.Builder setRepeatedField(Descriptors.FieldDescriptor field, int index, Object value) {
            return super.setRepeatedField(field, index, value);
        }

        public PayInfo.Builder addRepeatedField(Descriptors.FieldDescriptor field, Object value) {
            return super.addRepeatedField(field, value);
        }

        /**
         * Takes the typed path for a PayInfo; any other message goes through the base class's
         * merge by descriptor.
         */
        public PayInfo.Builder mergeFrom(Message other) {
            if (other instanceof PayInfo) {
                return this.mergeFrom((PayInfo) other);
            } else {
                super.mergeFrom(other);
                return this;
            }
        }

        public PayInfo.Builder mergeFrom(PayInfo other) {
            // Merging the default instance is a no-op, so the early return skips onChanged.
            if (other == PayInfo.getDefaultInstance()) {
                return this;
            } else {
                // Only nonzero values overwrite, so a merge can never reset a field to 0. Example:
                // a builder with payType 3 merged with payType 0 and isSub 1 ends with payType 3
                // and isSub 1.
                if (other.getPayType() != 0) {
                    this.setPayType(other.getPayType());
                }

                if (other.getIsSub() != 0) {
                    this.setIsSub(other.getIsSub());
                }

                if (other.getDefault() != 0) {
                    this.setDefault(other.getDefault());
                }

                // Unknown fields from both sides are combined, not replaced.
                this.mergeUnknownFields(other.unknownFields);
                this.onChanged();
                return this;
            }
        }

        public final boolean isInitialized() {
            return true;
        }

        /**
         * If parsing fails, the partial message from the exception is still merged in the finally
         * block before the error propagates. The builder keeps every field read before the bad
         * byte.
         */
        public PayInfo.Builder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            PayInfo parsedMessage = null;

            try {
                parsedMessage = PayInfo.PARSER.parsePartialFrom(input, extensionRegistry);
            } catch (InvalidProtocolBufferException e) {
                parsedMessage = (PayInfo) e.getUnfinishedMessage();
                // unwrapIOException returns the original IOException when the parse error was
                // caused by one; otherwise it returns the parse exception itself.
                throw e.unwrapIOException();
            } finally {
                if (parsedMessage != null) {
                    this.mergeFrom(parsedMessage);
                }
            }

            return this;
        }

        public int getPayType() {
            return this.payType_;
        }

        public PayInfo.Builder setPayType(int newPayType) {
            // onChanged notifies a parent builder, if one is attached, that this builder's state
            // has changed.
            this.payType_ = newPayType;
            this.onChanged();
            return this;
        }

        public PayInfo.Builder clearPayType() {
            // Zero is the value writeTo omits, so clearing and setting 0 give the same serialized
            // output.
            this.payType_ = 0;
            this.onChanged();
            return this;
        }

        public int getIsSub() {
            return this.isSub_;
        }

        public PayInfo.Builder setIsSub(int newIsSub) {
            this.isSub_ = newIsSub;
            this.onChanged();
            return this;
        }

        public PayInfo.Builder clearIsSub() {
            this.isSub_ = 0;
            this.onChanged();
            return this;
        }

        public int getDefault() {
            return this.default_;
        }

        public PayInfo.Builder setDefault(int newDefault) {
            this.default_ = newDefault;
            this.onChanged();
            return this;
        }

        public PayInfo.Builder clearDefault() {
            this.default_ = 0;
            this.onChanged();
            return this;
        }

        /**
         * Replaces the whole unknown-field set, whereas mergeUnknownFields below combines the
         * given set with the existing one.
         */
        public final PayInfo.Builder setUnknownFields(UnknownFieldSet unknownFields) {
            return super.setUnknownFields(unknownFields);
        }

        public final PayInfo.Builder mergeUnknownFields(UnknownFieldSet unknownFields) {
            return super.mergeUnknownFields(unknownFields);
        }
    }
}
