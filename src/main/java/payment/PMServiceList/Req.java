/*
 * Defines a protobuf message with two string fields, ten integer fields and one nested BindInfo
 * message, together with a mutable Builder that assembles it. Values arrive either through Builder
 * setters followed by buildPartial, or from bytes through PARSER, which runs the private stream
 * constructor. They leave through writeTo, whose output length getSerializedSize computes under
 * the same conditions. Fields holding their default (0, empty string, absent BindInfo) are never
 * written, so a default value and an unset field look the same on the wire. Unrecognised tags are
 * kept and written back out.
 */
package payment.PMServiceList;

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
import com.google.protobuf.SingleFieldBuilderV3;
import com.google.protobuf.UnknownFieldSet;

import common.pay.BindInfo;
import common.pay.BindInfoOrBuilder;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;

/**
 * Protobuf type {@code PMServiceList.Req}
 */
public final class Req extends
        GeneratedMessageV3 implements
        ReqOrBuilder {
    private static final long serialVersionUID = 0L;

    // Use Req.newBuilder() to construct.
    private Req(GeneratedMessageV3.Builder<?> builder) {
        // The superclass takes over the builder's shared state; each declared field is copied in
        // afterwards by Builder.buildPartial, so a Req from this constructor is incomplete until
        // that copy finishes.
        super(builder);
    }

    /**
     * Both strings start empty so the getters never meet null. The numeric fields keep Java's zero
     * and bindInfo_ stays null, meaning absent. DEFAULT_INSTANCE, newInstance and the parsing
     * constructor all start from this state.
     */
    private Req() {
        accessToken_ = "";
        serviceId_ = "";
    }

    @Override
    @SuppressWarnings({"unused"})
    protected Object newInstance(
            UnusedPrivateParameter unused) {
        // Returns a fresh default-valued object rather than the shared DEFAULT_INSTANCE, so the
        // runtime can fill it without touching the shared one.
        return new Req();
    }

    @Override
    public final UnknownFieldSet
    getUnknownFields() {
        // Holds the tags the parser did not recognise, or the set carried over from the builder,
        // so they survive a parse and re-serialise round trip.
        return this.unknownFields;
    }

    private Req(
            CodedInputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        // Runs the default constructor first, so any field missing from the input keeps its
        // default instead of null.
        this();
        // A null registry is rejected before any bytes are read, because it would otherwise reach
        // the nested BindInfo parse.
        if (extensionRegistry == null) {
            throw new NullPointerException();
        }
        // Tags that match no case are collected here instead of being dropped.
        UnknownFieldSet.Builder unknownFields =
                UnknownFieldSet.newBuilder();
        try {
            boolean done = false;
            while (!done) {
                // Each tag is the field number shifted left three bits, plus the wire type.
                // readTag returns 0 at the end of the input, which ends the loop.
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        done = true;
                        break;
                    // Java picks the default branch only when no case label matches, so its
                    // position ahead of the cases does not matter. A false result from
                    // parseUnknownField also stops the loop.
                    default: {
                        if (!parseUnknownField(
                                input, unknownFields, extensionRegistry, tag)) {
                            done = true;
                        }
                        break;
                    }
                    // Tag 10 is (1 << 3) | 2, field 1 as length-delimited bytes. The bytes must be
                    // valid UTF-8 or the read throws, and they are stored already decoded as a
                    // String.
                    case 10: {
                        String s = input.readStringRequireUtf8();

                        accessToken_ = s;
                        break;
                    }
                    // Tag 16 is (2 << 3) | 0, field 2 as a varint. readUInt32 keeps all 32 bits in
                    // a Java int, so a wire value of 4294967295 is read as -1.
                    case 16: {

                        page_ = input.readUInt32();
                        break;
                    }
                    // Tag 24 is (3 << 3) | 0, field 3, also read as unsigned. If a field appears
                    // more than once, the later value overwrites the earlier one.
                    case 24: {

                        pageSize_ = input.readUInt32();
                        break;
                    }
                    // Tag 34 is (4 << 3) | 2, the second length-delimited string.
                    case 34: {
                        String s = input.readStringRequireUtf8();

                        serviceId_ = s;
                        break;
                    }
                    // Tags 40 through 88, and 104, step by 8 through fields 5 to 11 and field 13,
                    // all as signed int32 varints.
                    case 40: {

                        serviceType_ = input.readInt32();
                        break;
                    }
                    case 48: {

                        serviceGroup_ = input.readInt32();
                        break;
                    }
                    case 56: {

                        isGift_ = input.readInt32();
                        break;
                    }
                    case 64: {

                        noExpired_ = input.readInt32();
                        break;
                    }
                    case 72: {

                        status_ = input.readInt32();
                        break;
                    }
                    case 80: {

                        canBind_ = input.readInt32();
                        break;
                    }
                    case 88: {

                        grade_ = input.readInt32();
                        break;
                    }
                    // Tag 98 is (12 << 3) | 2, the nested message. If it occurs twice, the second
                    // copy is merged into the first through a builder rather than replacing it, so
                    // fields set only in the first copy survive.
                    case 98: {
                        BindInfo.Builder subBuilder = null;
                        if (bindInfo_ != null) {
                            subBuilder = bindInfo_.toBuilder();
                        }
                        bindInfo_ = input.readMessage(BindInfo.parser(), extensionRegistry);
                        if (subBuilder != null) {
                            subBuilder.mergeFrom(bindInfo_);
                            bindInfo_ = subBuilder.buildPartial();
                        }

                        break;
                    }
                    case 104: {

                        // Tag 104 is (13 << 3) | 0, the last declared field.
                        serviceQueryType_ = input.readInt32();
                        break;
                    }
                }
            }
        } catch (InvalidProtocolBufferException e) {
            // Attaches this partly filled object to the exception. Builder.mergeFrom reads it back
            // so that fields parsed before the error are not lost.
            throw e.setUnfinishedMessage(this);
        } catch (IOException e) {
            // Any other I/O failure is wrapped so that callers see a single exception type that
            // still carries the partial message.
            throw new InvalidProtocolBufferException(
                    e).setUnfinishedMessage(this);
        } finally {
            // Runs on success and on failure alike, so even a partial message has its unknown
            // fields set.
            this.unknownFields = unknownFields.build();
            makeExtensionsImmutable();
        }
    }

    public static final Descriptors.Descriptor
    getDescriptor() {
        // Static descriptor for this message type, taken from PMServiceListProto and used for
        // reflection and by hashCode.
        return PMServiceListProto.internal_static_PMServiceList_Req_descriptor;
    }

    @Override
    protected FieldAccessorTable
    internalGetFieldAccessorTable() {
        // Binds the reflective field accessors to Req and its Builder the first time they are
        // needed.
        return PMServiceListProto.internal_static_PMServiceList_Req_fieldAccessorTable
                .ensureFieldAccessorsInitialized(
                        Req.class, Builder.class);
    }

    /**
     * Field-number constants. Each one matches the tag the parser decodes for that field and the
     * number writeTo emits.
     */
    public static final int ACCESS_TOKEN_FIELD_NUMBER = 1;
    /**
     * Holds either a String or a UTF-8 ByteString. volatile makes the cached conversion done by
     * the getters visible to other threads.
     */
    private volatile Object accessToken_;
    /**
     * @return The accessToken.
     */
    @Override
    public String getAccessToken() {
        // If the field currently holds bytes, they are decoded once and the String replaces them,
        // so repeated calls do not decode again.
        Object ref = accessToken_;
        if (ref instanceof String) {
            return (String) ref;
        } else {
            ByteString bs =
                    (ByteString) ref;
            String s = bs.toStringUtf8();
            accessToken_ = s;
            return s;
        }
    }
    /**
     * @return The bytes for accessToken.
     */
    @Override
    public ByteString
    getAccessTokenBytes() {
        // Encodes the String once and stores the ByteString in its place. A later getAccessToken
        // call decodes again, so the stored form follows whichever getter ran last.
        Object ref = accessToken_;
        if (ref instanceof String) {
            ByteString b =
                    ByteString.copyFromUtf8(
                            (String) ref);
            accessToken_ = b;
            return b;
        } else {
            return (ByteString) ref;
        }
    }

    /**
     * Field 2 is unsigned on the wire. The Java getter returns the raw bits, so values above
     * 2147483647 come back negative.
     */
    public static final int PAGE_FIELD_NUMBER = 2;
    private int page_;
    /**
     * @return The page.
     */
    @Override
    public int getPage() {
        return page_;
    }

    public static final int PAGE_SIZE_FIELD_NUMBER = 3;
    private int pageSize_;
    /**
     * @return The pageSize.
     */
    @Override
    public int getPageSize() {
        return pageSize_;
    }

    public static final int SERVICE_ID_FIELD_NUMBER = 4;
    /**
     * Same String-or-ByteString caching scheme as accessToken_.
     */
    private volatile Object serviceId_;
    /**
     * @return The serviceId.
     */
    @Override
    public String getServiceId() {
        // Decodes once and caches the String, as getAccessToken does.
        Object ref = serviceId_;
        if (ref instanceof String) {
            return (String) ref;
        } else {
            ByteString bs =
                    (ByteString) ref;
            String s = bs.toStringUtf8();
            serviceId_ = s;
            return s;
        }
    }
    /**
     * @return The bytes for serviceId.
     */
    @Override
    public ByteString
    getServiceIdBytes() {
        // Encodes once and caches the bytes; writeTo and getSerializedSize rely on this to test
        // emptiness.
        Object ref = serviceId_;
        if (ref instanceof String) {
            ByteString b =
                    ByteString.copyFromUtf8(
                            (String) ref);
            serviceId_ = b;
            return b;
        } else {
            return (ByteString) ref;
        }
    }

    public static final int SERVICE_TYPE_FIELD_NUMBER = 5;
    /**
     * The integer fields from here on are signed int32. A negative value takes ten bytes on the
     * wire, because it is sign-extended to 64 bits.
     */
    private int serviceType_;
    /**
     * @return The serviceType.
     */
    @Override
    public int getServiceType() {
        return serviceType_;
    }

    public static final int SERVICE_GROUP_FIELD_NUMBER = 6;
    private int serviceGroup_;
    /**
     * @return The serviceGroup.
     */
    @Override
    public int getServiceGroup() {
        return serviceGroup_;
    }

    public static final int IS_GIFT_FIELD_NUMBER = 7;
    private int isGift_;
    /**
     * @return The isGift.
     */
    @Override
    public int getIsGift() {
        return isGift_;
    }

    public static final int NO_EXPIRED_FIELD_NUMBER = 8;
    private int noExpired_;
    /**
     * @return The noExpired.
     */
    @Override
    public int getNoExpired() {
        return noExpired_;
    }

    public static final int STATUS_FIELD_NUMBER = 9;
    private int status_;
    /**
     * @return The status.
     */
    @Override
    public int getStatus() {
        return status_;
    }

    public static final int CAN_BIND_FIELD_NUMBER = 10;
    private int canBind_;
    /**
     * @return The canBind.
     */
    @Override
    public int getCanBind() {
        return canBind_;
    }

    public static final int GRADE_FIELD_NUMBER = 11;
    private int grade_;
    /**
     * @return The grade.
     */
    @Override
    public int getGrade() {
        return grade_;
    }

    public static final int BIND_INFO_FIELD_NUMBER = 12;
    /**
     * null means absent, which is not the same as present but empty; hasBindInfo, equals and
     * writeTo all test this.
     */
    private BindInfo bindInfo_;
    /**
     * @return Whether the bindInfo field is set.
     */
    @Override
    public boolean hasBindInfo() {
        return bindInfo_ != null;
    }
    /**
     * @return The bindInfo.
     */
    @Override
    public BindInfo getBindInfo() {
        // Returns the shared default BindInfo when the field is absent, so callers never receive
        // null but cannot tell absence from an empty value without hasBindInfo.
        return bindInfo_ == null ? BindInfo.getDefaultInstance() : bindInfo_;
    }

    @Override
    public BindInfoOrBuilder getBindInfoOrBuilder() {
        // The message itself serves as its read-only view.
        return getBindInfo();
    }

    public static final int SERVICEQUERYTYPE_FIELD_NUMBER = 13;
    private int serviceQueryType_;
    /**
     * @return The serviceQueryType.
     */
    @Override
    public int getServiceQueryType() {
        return serviceQueryType_;
    }

    /**
     * Cache for isInitialized, where -1 means unknown, 1 means true and 0 means false.
     */
    private byte memoizedIsInitialized = -1;
    @Override
    public final boolean isInitialized() {
        byte isInitialized = memoizedIsInitialized;
        if (isInitialized == 1) {
            return true;
        }
        if (isInitialized == 0) {
            return false;
        }

        // No field is required and nothing nested is checked, so the first call caches true and
        // every later call returns it.
        memoizedIsInitialized = 1;
        return true;
    }

    @Override
    public void writeTo(CodedOutputStream output)
            throws IOException {
        // Fields are written in ascending field-number order, each only when non-default. Testing
        // through getAccessTokenBytes leaves the cached bytes in place, so writeString does not
        // encode the text again.
        if (!getAccessTokenBytes().isEmpty()) {
            GeneratedMessageV3.writeString(output, 1, accessToken_);
        }
        // For example, page_ = 5 writes the two bytes 0x10 0x05, while page_ = 0 writes nothing.
        if (page_ != 0) {
            output.writeUInt32(2, page_);
        }
        if (pageSize_ != 0) {
            output.writeUInt32(3, pageSize_);
        }
        if (!getServiceIdBytes().isEmpty()) {
            GeneratedMessageV3.writeString(output, 4, serviceId_);
        }
        if (serviceType_ != 0) {
            output.writeInt32(5, serviceType_);
        }
        if (serviceGroup_ != 0) {
            output.writeInt32(6, serviceGroup_);
        }
        if (isGift_ != 0) {
            output.writeInt32(7, isGift_);
        }
        if (noExpired_ != 0) {
            output.writeInt32(8, noExpired_);
        }
        if (status_ != 0) {
            output.writeInt32(9, status_);
        }
        if (canBind_ != 0) {
            output.writeInt32(10, canBind_);
        }
        if (grade_ != 0) {
            output.writeInt32(11, grade_);
        }
        // Tests presence rather than content, so a present but empty BindInfo is still written as
        // tag 98 with length 0.
        if (bindInfo_ != null) {
            output.writeMessage(12, getBindInfo());
        }
        if (serviceQueryType_ != 0) {
            output.writeInt32(13, serviceQueryType_);
        }
        // Unknown fields kept from parsing are appended after the known ones.
        unknownFields.writeTo(output);
    }

    @Override
    public int getSerializedSize() {
        // memoizedSize is -1 until it is first computed. The fields do not change after build, so
        // the cached value stays correct.
        int size = memoizedSize;
        if (size != -1) {
            return size;
        }

        // Every condition below must mirror writeTo exactly. Length-prefixed and delimited output
        // use this number, and any mismatch would corrupt the framing.
        size = 0;
        if (!getAccessTokenBytes().isEmpty()) {
            size += GeneratedMessageV3.computeStringSize(1, accessToken_);
        }
        if (page_ != 0) {
            // For example, page_ = 5 adds 1 tag byte plus 1 value byte, 2 in all. page_ = 300
            // needs a two-byte varint, so it adds 3.
            size += CodedOutputStream
                    .computeUInt32Size(2, page_);
        }
        if (pageSize_ != 0) {
            size += CodedOutputStream
                    .computeUInt32Size(3, pageSize_);
        }
        if (!getServiceIdBytes().isEmpty()) {
            size += GeneratedMessageV3.computeStringSize(4, serviceId_);
        }
        if (serviceType_ != 0) {
            size += CodedOutputStream
                    .computeInt32Size(5, serviceType_);
        }
        if (serviceGroup_ != 0) {
            size += CodedOutputStream
                    .computeInt32Size(6, serviceGroup_);
        }
        if (isGift_ != 0) {
            size += CodedOutputStream
                    .computeInt32Size(7, isGift_);
        }
        if (noExpired_ != 0) {
            size += CodedOutputStream
                    .computeInt32Size(8, noExpired_);
        }
        if (status_ != 0) {
            size += CodedOutputStream
                    .computeInt32Size(9, status_);
        }
        if (canBind_ != 0) {
            size += CodedOutputStream
                    .computeInt32Size(10, canBind_);
        }
        if (grade_ != 0) {
            size += CodedOutputStream
                    .computeInt32Size(11, grade_);
        }
        // The nested size includes its own length prefix, and like writeTo it depends on presence,
        // not on content.
        if (bindInfo_ != null) {
            size += CodedOutputStream
                    .computeMessageSize(12, getBindInfo());
        }
        if (serviceQueryType_ != 0) {
            size += CodedOutputStream
                    .computeInt32Size(13, serviceQueryType_);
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
        if (!(obj instanceof Req)) {
            // Anything that is not a Req is handed to the superclass's general comparison.
            return super.equals(obj);
        }
        Req other = (Req) obj;

        // Compares decoded String values, so a field cached as bytes on one side and as a String
        // on the other still compares equal.
        if (!getAccessToken()
                .equals(other.getAccessToken())) {
            return false;
        }
        if (getPage()
                != other.getPage()) {
            return false;
        }
        if (getPageSize()
                != other.getPageSize()) {
            return false;
        }
        if (!getServiceId()
                .equals(other.getServiceId())) {
            return false;
        }
        if (getServiceType()
                != other.getServiceType()) {
            return false;
        }
        if (getServiceGroup()
                != other.getServiceGroup()) {
            return false;
        }
        if (getIsGift()
                != other.getIsGift()) {
            return false;
        }
        if (getNoExpired()
                != other.getNoExpired()) {
            return false;
        }
        if (getStatus()
                != other.getStatus()) {
            return false;
        }
        if (getCanBind()
                != other.getCanBind()) {
            return false;
        }
        if (getGrade()
                != other.getGrade()) {
            return false;
        }
        // Presence is compared first, so an absent BindInfo never equals a present empty one, even
        // though getBindInfo returns equal defaults for both.
        if (hasBindInfo() != other.hasBindInfo()) {
            return false;
        }
        if (hasBindInfo()) {
            if (!getBindInfo()
                    .equals(other.getBindInfo())) {
                return false;
            }
        }
        if (getServiceQueryType()
                != other.getServiceQueryType()) {
            return false;
        }
        // Unknown fields count too, so two messages with the same known values but different extra
        // tags are not equal.
        if (!unknownFields.equals(other.unknownFields)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // 0 means not yet computed. A message whose true hash is 0 is simply recomputed on each
        // call.
        if (memoizedHashCode != 0) {
            return memoizedHashCode;
        }
        // Each field number and value is mixed in, in field order. BindInfo is included only when
        // present, which keeps the hash consistent with equals.
        int hash = 41;
        hash = (19 * hash) + getDescriptor().hashCode();
        hash = (37 * hash) + ACCESS_TOKEN_FIELD_NUMBER;
        hash = (53 * hash) + getAccessToken().hashCode();
        hash = (37 * hash) + PAGE_FIELD_NUMBER;
        hash = (53 * hash) + getPage();
        hash = (37 * hash) + PAGE_SIZE_FIELD_NUMBER;
        hash = (53 * hash) + getPageSize();
        hash = (37 * hash) + SERVICE_ID_FIELD_NUMBER;
        hash = (53 * hash) + getServiceId().hashCode();
        hash = (37 * hash) + SERVICE_TYPE_FIELD_NUMBER;
        hash = (53 * hash) + getServiceType();
        hash = (37 * hash) + SERVICE_GROUP_FIELD_NUMBER;
        hash = (53 * hash) + getServiceGroup();
        hash = (37 * hash) + IS_GIFT_FIELD_NUMBER;
        hash = (53 * hash) + getIsGift();
        hash = (37 * hash) + NO_EXPIRED_FIELD_NUMBER;
        hash = (53 * hash) + getNoExpired();
        hash = (37 * hash) + STATUS_FIELD_NUMBER;
        hash = (53 * hash) + getStatus();
        hash = (37 * hash) + CAN_BIND_FIELD_NUMBER;
        hash = (53 * hash) + getCanBind();
        hash = (37 * hash) + GRADE_FIELD_NUMBER;
        hash = (53 * hash) + getGrade();
        if (hasBindInfo()) {
            hash = (37 * hash) + BIND_INFO_FIELD_NUMBER;
            hash = (53 * hash) + getBindInfo().hashCode();
        }
        hash = (37 * hash) + SERVICEQUERYTYPE_FIELD_NUMBER;
        hash = (53 * hash) + getServiceQueryType();
        // Unknown fields are mixed in last, just as equals also compares them.
        hash = (29 * hash) + unknownFields.hashCode();
        memoizedHashCode = hash;
        return hash;
    }

    public static Req parseFrom(
            ByteBuffer data)
            throws InvalidProtocolBufferException {
        // The in-memory forms of input, whether ByteBuffer, ByteString or byte array, report
        // malformed input as InvalidProtocolBufferException.
        return PARSER.parseFrom(data);
    }
    public static Req parseFrom(
            ByteBuffer data,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data, extensionRegistry);
    }
    public static Req parseFrom(
            ByteString data)
            throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data);
    }
    public static Req parseFrom(
            ByteString data,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data, extensionRegistry);
    }
    public static Req parseFrom(byte[] data)
            throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data);
    }
    public static Req parseFrom(
            byte[] data,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data, extensionRegistry);
    }
    public static Req parseFrom(InputStream input)
            throws IOException {
        // The stream forms go through a helper that unwraps and rethrows the underlying
        // IOException instead of the protobuf wrapper.
        return GeneratedMessageV3
                .parseWithIOException(PARSER, input);
    }
    public static Req parseFrom(
            InputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws IOException {
        return GeneratedMessageV3
                .parseWithIOException(PARSER, input, extensionRegistry);
    }
    public static Req parseDelimitedFrom(InputStream input)
            throws IOException {
        // Reads a varint length prefix first, then exactly that many bytes, so several messages
        // can follow one another on the same stream.
        return GeneratedMessageV3
                .parseDelimitedWithIOException(PARSER, input);
    }
    public static Req parseDelimitedFrom(
            InputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws IOException {
        return GeneratedMessageV3
                .parseDelimitedWithIOException(PARSER, input, extensionRegistry);
    }
    public static Req parseFrom(
            CodedInputStream input)
            throws IOException {
        // Reads from an already positioned CodedInputStream, consuming tags until the input ends.
        return GeneratedMessageV3
                .parseWithIOException(PARSER, input);
    }
    public static Req parseFrom(
            CodedInputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws IOException {
        return GeneratedMessageV3
                .parseWithIOException(PARSER, input, extensionRegistry);
    }

    @Override
    public Builder newBuilderForType() {
        return newBuilder();
    }
    public static Builder newBuilder() {
        // The default instance's toBuilder returns a blank Builder, so this skips an empty merge.
        return DEFAULT_INSTANCE.toBuilder();
    }
    public static Builder newBuilder(Req prototype) {
        // Starts blank and merges the prototype, so only its non-default fields are copied in.
        return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
    }
    @Override
    public Builder toBuilder() {
        // The default instance gets a blank Builder directly, because merging it would change
        // nothing.
        return this == DEFAULT_INSTANCE
                ? new Builder() : new Builder().mergeFrom(this);
    }

    @Override
    protected Builder newBuilderForType(
            BuilderParent parent) {
        // The parent is notified when this builder changes, which is how nested builders propagate
        // edits upward.
        Builder builder = new Builder(parent);
        return builder;
    }
    /**
     * Protobuf type {@code PMServiceList.Req}
     */
    public static final class Builder extends
            GeneratedMessageV3.Builder<Builder> implements
            ReqOrBuilder {
        public static final Descriptors.Descriptor
        getDescriptor() {
            // Same descriptor as the message class, available without an instance.
            return PMServiceListProto.internal_static_PMServiceList_Req_descriptor;
        }

        @Override
        protected FieldAccessorTable
        internalGetFieldAccessorTable() {
            // Same accessor table as the message uses, shared by reflective getters and setters.
            return PMServiceListProto.internal_static_PMServiceList_Req_fieldAccessorTable
                    .ensureFieldAccessorsInitialized(
                            Req.class, Builder.class);
        }

        // Construct using payment.PMServiceList.Req.newBuilder()
        private Builder() {
            maybeForceBuilderInitialization();
        }

        private Builder(
                BuilderParent parent) {
            super(parent);
            maybeForceBuilderInitialization();
        }
        private void maybeForceBuilderInitialization() {
            if (Req
                    .alwaysUseFieldBuilders) {
            }
        }
        @Override
        public Builder clear() {
            // Restores every field to the values the private Req() produces. Dropping
            // bindInfoBuilder_ detaches any nested builder handed out earlier, so later edits to
            // it no longer reach this builder.
            super.clear();
            accessToken_ = "";

            page_ = 0;

            pageSize_ = 0;

            serviceId_ = "";

            serviceType_ = 0;

            serviceGroup_ = 0;

            isGift_ = 0;

            noExpired_ = 0;

            status_ = 0;

            canBind_ = 0;

            grade_ = 0;

            if (bindInfoBuilder_ == null) {
                bindInfo_ = null;
            } else {
                bindInfo_ = null;
                bindInfoBuilder_ = null;
            }
            serviceQueryType_ = 0;

            return this;
        }

        @Override
        public Descriptors.Descriptor
        getDescriptorForType() {
            return PMServiceListProto.internal_static_PMServiceList_Req_descriptor;
        }

        @Override
        public Req getDefaultInstanceForType() {
            // Lets generic code get a blank Req without knowing the concrete type.
            return Req.getDefaultInstance();
        }

        @Override
        public Req build() {
            // isInitialized on Req always returns true, so in practice this never throws and
            // returns the same result as buildPartial.
            Req result = buildPartial();
            if (!result.isInitialized()) {
                throw newUninitializedMessageException(result);
            }
            return result;
        }

        @Override
        public Req buildPartial() {
            // Copies each field into a new Req. Primitives are copied and strings are shared as
            // immutable values, so later setter calls on this builder do not change the result.
            Req result = new Req(this);
            result.accessToken_ = accessToken_;
            result.page_ = page_;
            result.pageSize_ = pageSize_;
            result.serviceId_ = serviceId_;
            result.serviceType_ = serviceType_;
            result.serviceGroup_ = serviceGroup_;
            result.isGift_ = isGift_;
            result.noExpired_ = noExpired_;
            result.status_ = status_;
            result.canBind_ = canBind_;
            result.grade_ = grade_;
            // A nested builder, when one exists, is the current source of BindInfo and is built
            // into a fresh message here.
            if (bindInfoBuilder_ == null) {
                result.bindInfo_ = bindInfo_;
            } else {
                result.bindInfo_ = bindInfoBuilder_.build();
            }
            result.serviceQueryType_ = serviceQueryType_;
            onBuilt();
            return result;
        }

        @Override
        public Builder clone() {
            // Returns a copy of this builder with the same field values.
            return super.clone();
        }
        @Override
        public Builder setField(
                Descriptors.FieldDescriptor field,
                Object value) {
            // Reflective setters pass straight through to the superclass, which dispatches on the
            // field descriptor.
            return super.setField(field, value);
        }
        @Override
        public Builder clearField(
                Descriptors.FieldDescriptor field) {
            return super.clearField(field);
        }
        @Override
        public Builder clearOneof(
                Descriptors.OneofDescriptor oneof) {
            return super.clearOneof(oneof);
        }
        @Override
        public Builder setRepeatedField(
                Descriptors.FieldDescriptor field,
                int index, Object value) {
            return super.setRepeatedField(field, index, value);
        }
        @Override
        public Builder addRepeatedField(
                Descriptors.FieldDescriptor field,
                Object value) {
            return super.addRepeatedField(field, value);
        }
        @Override
        public Builder mergeFrom(Message other) {
            if (other instanceof Req) {
                // A Req takes the typed merge below. Any other message type falls back to the
                // superclass's reflective merge.
                return mergeFrom((Req)other);
            } else {
                super.mergeFrom(other);
                return this;
            }
        }

        public Builder mergeFrom(Req other) {
            // Merging the shared default instance would change nothing, so it returns at once.
            if (other == Req.getDefaultInstance()) {
                return this;
            }
            // Only non-default values overwrite, so a merge can never reset a field to "" or 0.
            // Copying the raw field keeps whichever String or ByteString form the other side
            // holds.
            if (!other.getAccessToken().isEmpty()) {
                accessToken_ = other.accessToken_;
                onChanged();
            }
            // For example, with this page at 3, merging other.page = 0 leaves 3, while other.page
            // = 7 sets 7.
            if (other.getPage() != 0) {
                setPage(other.getPage());
            }
            if (other.getPageSize() != 0) {
                setPageSize(other.getPageSize());
            }
            if (!other.getServiceId().isEmpty()) {
                serviceId_ = other.serviceId_;
                onChanged();
            }
            if (other.getServiceType() != 0) {
                setServiceType(other.getServiceType());
            }
            if (other.getServiceGroup() != 0) {
                setServiceGroup(other.getServiceGroup());
            }
            if (other.getIsGift() != 0) {
                setIsGift(other.getIsGift());
            }
            if (other.getNoExpired() != 0) {
                setNoExpired(other.getNoExpired());
            }
            if (other.getStatus() != 0) {
                setStatus(other.getStatus());
            }
            if (other.getCanBind() != 0) {
                setCanBind(other.getCanBind());
            }
            if (other.getGrade() != 0) {
                setGrade(other.getGrade());
            }
            // A present BindInfo is merged field by field into the existing one rather than
            // replacing it.
            if (other.hasBindInfo()) {
                mergeBindInfo(other.getBindInfo());
            }
            if (other.getServiceQueryType() != 0) {
                setServiceQueryType(other.getServiceQueryType());
            }
            // The other message's unknown fields are added to this builder's set.
            this.mergeUnknownFields(other.unknownFields);
            onChanged();
            return this;
        }

        @Override
        public final boolean isInitialized() {
            // No required fields, so a builder is always ready to build.
            return true;
        }

        @Override
        public Builder mergeFrom(
                CodedInputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws IOException {
            Req parsedMessage = null;
            try {
                // parsePartialFrom skips the initialization check, and the finally block merges
                // whatever was parsed.
                parsedMessage = PARSER.parsePartialFrom(input, extensionRegistry);
            } catch (InvalidProtocolBufferException e) {
                // On a parse error, the fields read before the failure are recovered here and
                // merged in the finally block before the error is rethrown. unwrapIOException
                // surfaces the original IOException when that was the cause.
                parsedMessage = (Req) e.getUnfinishedMessage();
                throw e.unwrapIOException();
            } finally {
                if (parsedMessage != null) {
                    mergeFrom(parsedMessage);
                }
            }
            return this;
        }

        /**
         * Starts empty, matching the message default; like the message field, it holds a String or
         * a ByteString.
         */
        private Object accessToken_ = "";
        /**
         * @return The accessToken.
         */
        public String getAccessToken() {
            // Decodes and caches when bytes are held, so the builder and the message share the
            // same lazy conversion.
            Object ref = accessToken_;
            if (!(ref instanceof String)) {
                ByteString bs =
                        (ByteString) ref;
                String s = bs.toStringUtf8();
                accessToken_ = s;
                return s;
            } else {
                return (String) ref;
            }
        }
        /**
         * @return The bytes for accessToken.
         */
        public ByteString
        getAccessTokenBytes() {
            // Encodes and caches, replacing the String.
            Object ref = accessToken_;
            if (ref instanceof String) {
                ByteString b =
                        ByteString.copyFromUtf8(
                                (String) ref);
                accessToken_ = b;
                return b;
            } else {
                return (ByteString) ref;
            }
        }
        /**
         * @param value The accessToken to set.
         * @return This builder for chaining.
         */
        public Builder setAccessToken(
                String value) {
            // null is rejected. An empty string is accepted, but writeTo treats it as unset and
            // omits it.
            if (value == null) {
                throw new NullPointerException();
            }

            accessToken_ = value;
            onChanged();
            return this;
        }
        /**
         * @return This builder for chaining.
         */
        public Builder clearAccessToken() {

            // Takes the default instance's value, which is the empty string set by the private
            // Req().
            accessToken_ = getDefaultInstance().getAccessToken();
            onChanged();
            return this;
        }
        /**
         * @param value The bytes for accessToken to set.
         * @return This builder for chaining.
         */
        public Builder setAccessTokenBytes(
                ByteString value) {
            if (value == null) {
                throw new NullPointerException();
            }
            // Rejects bytes that are not valid UTF-8, so getAccessToken can always decode what is
            // stored.
            checkByteStringIsUtf8(value);

            accessToken_ = value;
            onChanged();
            return this;
        }

        private int page_ ;
        /**
         * @return The page.
         */
        @Override
        public int getPage() {
            return page_;
        }
        /**
         * @param value The page to set.
         * @return This builder for chaining.
         */
        public Builder setPage(int value) {

            // Any int is accepted. The field is written as unsigned, so -1 goes out as the
            // five-byte varint for 4294967295.
            page_ = value;
            onChanged();
            return this;
        }
        /**
         * @return This builder for chaining.
         */
        public Builder clearPage() {

            // Zero is also the unset state, so after this call the field is not written at all.
            page_ = 0;
            onChanged();
            return this;
        }

        private int pageSize_ ;
        /**
         * @return The pageSize.
         */
        @Override
        public int getPageSize() {
            return pageSize_;
        }
        /**
         * @param value The pageSize to set.
         * @return This builder for chaining.
         */
        public Builder setPageSize(int value) {

            // Same unsigned handling as setPage, written under field number 3.
            pageSize_ = value;
            onChanged();
            return this;
        }
        /**
         * @return This builder for chaining.
         */
        public Builder clearPageSize() {

            pageSize_ = 0;
            onChanged();
            return this;
        }

        private Object serviceId_ = "";
        /**
         * @return The serviceId.
         */
        public String getServiceId() {
            Object ref = serviceId_;
            if (!(ref instanceof String)) {
                ByteString bs =
                        (ByteString) ref;
                String s = bs.toStringUtf8();
                serviceId_ = s;
                return s;
            } else {
                return (String) ref;
            }
        }
        /**
         * @return The bytes for serviceId.
         */
        public ByteString
        getServiceIdBytes() {
            Object ref = serviceId_;
            if (ref instanceof String) {
                ByteString b =
                        ByteString.copyFromUtf8(
                                (String) ref);
                serviceId_ = b;
                return b;
            } else {
                return (ByteString) ref;
            }
        }
        /**
         * @param value The serviceId to set.
         * @return This builder for chaining.
         */
        public Builder setServiceId(
                String value) {
            // null is rejected. An empty string is accepted but omitted on write.
            if (value == null) {
                throw new NullPointerException();
            }

            serviceId_ = value;
            onChanged();
            return this;
        }
        /**
         * @return This builder for chaining.
         */
        public Builder clearServiceId() {

            // Resets to the default instance's empty string.
            serviceId_ = getDefaultInstance().getServiceId();
            onChanged();
            return this;
        }
        /**
         * @param value The bytes for serviceId to set.
         * @return This builder for chaining.
         */
        public Builder setServiceIdBytes(
                ByteString value) {
            if (value == null) {
                throw new NullPointerException();
            }
            // Same UTF-8 check as setAccessTokenBytes, so getServiceId can always decode what is
            // stored.
            checkByteStringIsUtf8(value);

            serviceId_ = value;
            onChanged();
            return this;
        }

        private int serviceType_ ;
        /**
         * @return The serviceType.
         */
        @Override
        public int getServiceType() {
            return serviceType_;
        }
        /**
         * @param value The serviceType to set.
         * @return This builder for chaining.
         */
        public Builder setServiceType(int value) {

            // A value of 0 is indistinguishable from never set once serialised.
            serviceType_ = value;
            onChanged();
            return this;
        }
        /**
         * @return This builder for chaining.
         */
        public Builder clearServiceType() {

            serviceType_ = 0;
            onChanged();
            return this;
        }

        private int serviceGroup_ ;
        /**
         * @return The serviceGroup.
         */
        @Override
        public int getServiceGroup() {
            return serviceGroup_;
        }
        /**
         * @param value The serviceGroup to set.
         * @return This builder for chaining.
         */
        public Builder setServiceGroup(int value) {

            // Signed int32; negative values are kept and written as ten-byte varints.
            serviceGroup_ = value;
            onChanged();
            return this;
        }
        /**
         * @return This builder for chaining.
         */
        public Builder clearServiceGroup() {

            serviceGroup_ = 0;
            onChanged();
            return this;
        }

        private int isGift_ ;
        /**
         * @return The isGift.
         */
        @Override
        public int getIsGift() {
            return isGift_;
        }
        /**
         * @param value The isGift to set.
         * @return This builder for chaining.
         */
        public Builder setIsGift(int value) {

            // Any int is stored as given; only 0 is omitted by writeTo.
            isGift_ = value;
            onChanged();
            return this;
        }
        /**
         * @return This builder for chaining.
         */
        public Builder clearIsGift() {

            isGift_ = 0;
            onChanged();
            return this;
        }

        private int noExpired_ ;
        /**
         * @return The noExpired.
         */
        @Override
        public int getNoExpired() {
            return noExpired_;
        }
        /**
         * @param value The noExpired to set.
         * @return This builder for chaining.
         */
        public Builder setNoExpired(int value) {

            // Stored as given; mergeFrom copies this field only when it is non-zero.
            noExpired_ = value;
            onChanged();
            return this;
        }
        /**
         * @return This builder for chaining.
         */
        public Builder clearNoExpired() {

            noExpired_ = 0;
            onChanged();
            return this;
        }

        private int status_ ;
        /**
         * @return The status.
         */
        @Override
        public int getStatus() {
            return status_;
        }
        /**
         * @param value The status to set.
         * @return This builder for chaining.
         */
        public Builder setStatus(int value) {

            // Stored as given; 0 leaves field 9 off the wire.
            status_ = value;
            onChanged();
            return this;
        }
        /**
         * @return This builder for chaining.
         */
        public Builder clearStatus() {

            status_ = 0;
            onChanged();
            return this;
        }

        private int canBind_ ;
        /**
         * @return The canBind.
         */
        @Override
        public int getCanBind() {
            return canBind_;
        }
        /**
         * @param value The canBind to set.
         * @return This builder for chaining.
         */
        public Builder setCanBind(int value) {

            // Stored as given; 0 leaves field 10 off the wire.
            canBind_ = value;
            onChanged();
            return this;
        }
        /**
         * @return This builder for chaining.
         */
        public Builder clearCanBind() {

            canBind_ = 0;
            onChanged();
            return this;
        }

        private int grade_ ;
        /**
         * @return The grade.
         */
        @Override
        public int getGrade() {
            return grade_;
        }
        /**
         * @param value The grade to set.
         * @return This builder for chaining.
         */
        public Builder setGrade(int value) {

            // Stored as given; 0 leaves field 11 off the wire.
            grade_ = value;
            onChanged();
            return this;
        }
        /**
         * @return This builder for chaining.
         */
        public Builder clearGrade() {

            grade_ = 0;
            onChanged();
            return this;
        }

        /**
         * Holds the plain BindInfo value while no nested builder exists. Once
         * getBindInfoFieldBuilder creates one, this is set to null and the nested builder becomes
         * the only source of the value.
         */
        private BindInfo bindInfo_;
        private SingleFieldBuilderV3<
                BindInfo, BindInfo.Builder, BindInfoOrBuilder> bindInfoBuilder_;
        /**
         * @return Whether the bindInfo field is set.
         */
        public boolean hasBindInfo() {
            // Returns true as soon as a nested builder exists, even if nothing was ever set
            // through it.
            return bindInfoBuilder_ != null || bindInfo_ != null;
        }
        /**
         * @return The bindInfo.
         */
        @Override
        public BindInfo getBindInfo() {
            if (bindInfoBuilder_ == null) {
                // With no nested builder, an absent value reads as the shared default BindInfo,
                // never null.
                return bindInfo_ == null ? BindInfo.getDefaultInstance() : bindInfo_;
            } else {
                // Builds the nested builder's current state into a message.
                return bindInfoBuilder_.getMessage();
            }
        }

        public Builder setBindInfo(BindInfo value) {
            if (bindInfoBuilder_ == null) {
                // A null value is rejected on the plain path. With a nested builder, the value
                // replaces that builder's contents.
                if (value == null) {
                    throw new NullPointerException();
                }
                bindInfo_ = value;
                onChanged();
            } else {
                bindInfoBuilder_.setMessage(value);
            }

            return this;
        }

        public Builder setBindInfo(
                BindInfo.Builder builderForValue) {
            if (bindInfoBuilder_ == null) {
                // The given builder is built immediately, so later changes to builderForValue do
                // not reach this field.
                bindInfo_ = builderForValue.build();
                onChanged();
            } else {
                bindInfoBuilder_.setMessage(builderForValue.build());
            }

            return this;
        }

        public Builder mergeBindInfo(BindInfo value) {
            if (bindInfoBuilder_ == null) {
                // An existing value is merged field by field through a temporary builder. For
                // example, an existing value with one field set, merged with a value that sets a
                // different field, ends with both set. With no existing value, the argument is
                // adopted as it is.
                if (bindInfo_ != null) {
                    bindInfo_ =
                            BindInfo.newBuilder(bindInfo_).mergeFrom(value).buildPartial();
                } else {
                    bindInfo_ = value;
                }
                onChanged();
            } else {
                // With a nested builder, the merge goes into it, so edits made through that
                // builder and this merge combine.
                bindInfoBuilder_.mergeFrom(value);
            }

            return this;
        }

        public Builder clearBindInfo() {
            if (bindInfoBuilder_ == null) {
                // Absent again. Dropping the nested builder detaches it, so a BindInfo.Builder
                // handed out earlier no longer affects this one.
                bindInfo_ = null;
                onChanged();
            } else {
                bindInfo_ = null;
                bindInfoBuilder_ = null;
            }

            return this;
        }

        public BindInfo.Builder getBindInfoBuilder() {

            // Marks this builder changed and hands out the nested builder, which is created on
            // first use and seeded with the current value. Edits made through it appear in the
            // next build.
            onChanged();
            return getBindInfoFieldBuilder().getBuilder();
        }

        @Override
        public BindInfoOrBuilder getBindInfoOrBuilder() {
            if (bindInfoBuilder_ != null) {
                // Returns the live nested builder's view when one exists, otherwise the stored
                // value or the default.
                return bindInfoBuilder_.getMessageOrBuilder();
            } else {
                return bindInfo_ == null ?
                        BindInfo.getDefaultInstance() : bindInfo_;
            }
        }

        private SingleFieldBuilderV3<
                BindInfo, BindInfo.Builder, BindInfoOrBuilder>
        getBindInfoFieldBuilder() {
            if (bindInfoBuilder_ == null) {
                // Created lazily, seeded with the current value and wired to this builder as
                // parent so that nested edits flag this builder as changed.
                bindInfoBuilder_ = new SingleFieldBuilderV3<
                        BindInfo, BindInfo.Builder, BindInfoOrBuilder>(
                        getBindInfo(),
                        getParentForChildren(),
                        isClean());
                // Cleared so that only the nested builder holds the value from now on; hasBindInfo
                // and buildPartial both check the builder first.
                bindInfo_ = null;
            }
            return bindInfoBuilder_;
        }

        private int serviceQueryType_ ;
        /**
         * @return The serviceQueryType.
         */
        @Override
        public int getServiceQueryType() {
            return serviceQueryType_;
        }
        /**
         * @param value The serviceQueryType to set.
         * @return This builder for chaining.
         */
        public Builder setServiceQueryType(int value) {

            // Stored as given; 0 leaves field 13 off the wire.
            serviceQueryType_ = value;
            onChanged();
            return this;
        }
        /**
         * @return This builder for chaining.
         */
        public Builder clearServiceQueryType() {

            // Back to zero, which is the unset state on the wire.
            serviceQueryType_ = 0;
            onChanged();
            return this;
        }
        @Override
        public final Builder setUnknownFields(
                final UnknownFieldSet unknownFields) {
            // Replaces the builder's unknown fields with the given set.
            return super.setUnknownFields(unknownFields);
        }

        @Override
        public final Builder mergeUnknownFields(
                final UnknownFieldSet unknownFields) {
            // Adds the given unknown fields to those the builder already holds.
            return super.mergeUnknownFields(unknownFields);
        }
    }

    private static final Req DEFAULT_INSTANCE;
    static {
        // One shared all-default instance, created when the class loads. toBuilder and mergeFrom
        // compare against it by identity.
        DEFAULT_INSTANCE = new Req();
    }

    public static Req getDefaultInstance() {
        // The shared default instance; every field reads as its default and BindInfo is absent.
        return DEFAULT_INSTANCE;
    }

    private static final Parser<Req>
            PARSER = new AbstractParser<Req>() {
        @Override
        public Req parsePartialFrom(
                CodedInputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return new Req(input, extensionRegistry);
        }
    };

    public static Parser<Req> parser() {
        // The same shared parser every parseFrom overload uses.
        return PARSER;
    }

    @Override
    public Parser<Req> getParserForType() {
        // Lets generic code parse this type through an instance.
        return PARSER;
    }

    @Override
    public Req getDefaultInstanceForType() {
        // The shared default instance, available through an instance as well.
        return DEFAULT_INSTANCE;
    }

}
