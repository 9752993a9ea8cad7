/*
 * Holds one immutable record of twelve fields (two strings, six numbers, two nested messages and
 * two repeated lists) and converts it to and from the protobuf binary wire format. The static
 * PARSER runs the private stream constructor, which reads tags in a loop and freezes the lists
 * when it finishes. writeTo calls getSerializedSize first, because that call stores the packed
 * byte length of ext_serviceid that writeTo then emits. The nested Builder keeps mutable copies of
 * the fields and uses bitField0_ to track which lists it owns. buildPartial hands that state to a
 * new instance, and DEFAULT_INSTANCE, with every field empty or zero, seeds builders and stands in
 * for unset nested messages.
 */
package clouds.CSCfgByUser;

/**
 * Protobuf type {@code CSCfgByUser.ServiceInfo}
 */
public final class ServiceInfo extends
        com.google.protobuf.GeneratedMessageV3 implements
        // @@protoc_insertion_point(message_implements:CSCfgByUser.ServiceInfo)
        ServiceInfoOrBuilder {
  private static final long serialVersionUID = 0L;
  // Use ServiceInfo.newBuilder() to construct.
  private ServiceInfo(com.google.protobuf.GeneratedMessageV3.Builder<?> builder) {
    super(builder);
  }
  /**
   * Gives every reference field its empty value so the getters never meet a null list or string:
   * the strings get "", the message list gets an immutable empty list and the int list gets the
   * shared empty IntList. Numeric fields stay 0, and the two nested messages stay null, which
   * hasServiceParams and hasOrder read as unset.
   */
  private ServiceInfo() {
    deviceId_ = "";
    aesKey_ = "";
    serviceParamsExt_ = java.util.Collections.emptyList();
    extServiceid_ = emptyIntList();
  }

  /**
   * Called by the protobuf runtime when it needs a fresh empty instance. The parameter carries no
   * data and only marks this as the runtime's creation hook.
   */
  @java.lang.Override
  @SuppressWarnings({"unused"})
  protected java.lang.Object newInstance(
          UnusedPrivateParameter unused) {
    return new ServiceInfo();
  }

  /**
   * Returns the fields whose numbers this class does not know, collected while parsing or carried
   * over from a builder. writeTo, getSerializedSize, equals and hashCode all include them, so such
   * data survives a parse-and-write round trip unchanged.
   */
  @java.lang.Override
  public final com.google.protobuf.UnknownFieldSet
  getUnknownFields() {
    return this.unknownFields;
  }
  /**
   * Reads fields until readTag returns 0 at the end of input, or until an end-group tag stops the
   * loop; PARSER.parsePartialFrom is the only caller. Each tag is the field number shifted left
   * three bits, plus the wire type. For example, field 1 as a length-delimited string gives (1 <<
   * 3) | 2 = 10. A later scalar of the same number overwrites an earlier one, a repeated nested
   * message is merged into the earlier value, and a list field appends.
   */
  private ServiceInfo(
          com.google.protobuf.CodedInputStream input,
          com.google.protobuf.ExtensionRegistryLite extensionRegistry)
          throws com.google.protobuf.InvalidProtocolBufferException {
    // Runs the no-argument constructor first, so that any field absent from the input keeps its
    // empty or zero value.
    this();
    // A null registry is rejected before any byte is read. The registry is passed on to every
    // nested readMessage call below.
    if (extensionRegistry == null) {
      throw new java.lang.NullPointerException();
    }
    // Bit 0x1 is set once serviceParamsExt_ has been replaced by a fresh ArrayList, and bit 0x2
    // once extServiceid_ has a new IntList. The finally block freezes only the lists whose bit is
    // set; an untouched list is still the immutable empty one from the constructor.
    int mutable_bitField0_ = 0;
    // Collects fields with unknown numbers so they can be written back out exactly as they were
    // read.
    com.google.protobuf.UnknownFieldSet.Builder unknownFields =
            com.google.protobuf.UnknownFieldSet.newBuilder();
    try {
      boolean done = false;
      while (!done) {
        int tag = input.readTag();
        switch (tag) {
          case 0:
            done = true;
            break;
          // Catches every tag not listed below. parseUnknownField stores the field in
          // unknownFields and returns false only for an end-group tag, which ends this message.
          // Where a case sits in a switch does not affect matching, so listing this case first
          // changes nothing.
          default: {
            if (!parseUnknownField(
                    input, unknownFields, extensionRegistry, tag)) {
              done = true;
            }
            break;
          }
          // Tag 10 is field 1 with wire type 2 (length-delimited). readStringRequireUtf8 throws
          // InvalidProtocolBufferException on bytes that are not valid UTF-8, so deviceId_ is
          // always stored here as a decoded String.
          case 10: {
            java.lang.String s = input.readStringRequireUtf8();

            deviceId_ = s;
            break;
          }
          // Tag 16 is (2 << 3) | 0, a varint. A zero read here cannot be told apart from an absent
          // field, because writeTo omits zeros.
          case 16: {

            serviceType_ = input.readInt32();
            break;
          }
          // Tag 24 is field 3 as a varint, read as a full 64-bit value; fields 4 and 5 below
          // follow the same pattern with tags 32 and 40.
          case 24: {

            serviceStarttime_ = input.readInt64();
            break;
          }
          case 32: {

            serviceTimesec_ = input.readInt64();
            break;
          }
          case 40: {

            serviceExpiredTimesec_ = input.readInt64();
            break;
          }
          // Tag 50 is field 6, a length-delimited nested message. If field 6 has already appeared,
          // the new occurrence is merged into the earlier value instead of replacing it. For
          // example, a first copy that sets only field a and a second that sets only field b yield
          // a value with both set, and where both copies set the same scalar, the later copy wins.
          case 50: {
            clouds.CSCfgByUser.ServiceParams.Builder subBuilder = null;
            if (serviceParams_ != null) {
              subBuilder = serviceParams_.toBuilder();
            }
            serviceParams_ = input.readMessage(clouds.CSCfgByUser.ServiceParams.parser(), extensionRegistry);
            if (subBuilder != null) {
              subBuilder.mergeFrom(serviceParams_);
              serviceParams_ = subBuilder.buildPartial();
            }

            break;
          }
          // Tag 58 is field 7, a length-delimited string, checked for UTF-8 like device_id.
          case 58: {
            java.lang.String s = input.readStringRequireUtf8();

            aesKey_ = s;
            break;
          }
          // Tag 64 is field 8 as a varint.
          case 64: {

            fileType_ = input.readInt32();
            break;
          }
          // Tag 74 is field 9, handled with the same read-then-merge steps as field 6, so repeated
          // occurrences combine.
          case 74: {
            OrderInfo.Builder subBuilder = null;
            if (order_ != null) {
              subBuilder = order_.toBuilder();
            }
            order_ = input.readMessage(OrderInfo.parser(), extensionRegistry);
            if (subBuilder != null) {
              subBuilder.mergeFrom(order_);
              order_ = subBuilder.buildPartial();
            }

            break;
          }
          // Tag 82 is field 10. Each occurrence appends one parsed element. The ArrayList is
          // created only when the first element arrives, so a message without this field keeps the
          // shared empty list.
          case 82: {
            if (!((mutable_bitField0_ & 0x00000001) != 0)) {
              serviceParamsExt_ = new java.util.ArrayList<clouds.CSCfgByUser.ServiceParams>();
              mutable_bitField0_ |= 0x00000001;
            }
            serviceParamsExt_.add(
                    input.readMessage(clouds.CSCfgByUser.ServiceParams.parser(), extensionRegistry));
            break;
          }
          // Tag 88 is (11 << 3) | 0: ext_serviceid sent unpacked, with one tag before each varint
          // value.
          case 88: {
            if (!((mutable_bitField0_ & 0x00000002) != 0)) {
              extServiceid_ = newIntList();
              mutable_bitField0_ |= 0x00000002;
            }
            extServiceid_.addInt(input.readInt32());
            break;
          }
          // Tag 90 is (11 << 3) | 2: the same field sent packed, as a byte length followed by bare
          // varints. pushLimit confines the reads to that many bytes, and popLimit restores the
          // outer limit. For example, the bytes 5A 03 01 02 03 append [1, 2, 3]. Packed and
          // unpacked runs may both appear in one input; their values append in the order read.
          case 90: {
            int length = input.readRawVarint32();
            int limit = input.pushLimit(length);
            // The list is allocated only when the packed payload has at least one byte, so a
            // zero-length packed field leaves the shared empty list in place.
            if (!((mutable_bitField0_ & 0x00000002) != 0) && input.getBytesUntilLimit() > 0) {
              extServiceid_ = newIntList();
              mutable_bitField0_ |= 0x00000002;
            }
            while (input.getBytesUntilLimit() > 0) {
              extServiceid_.addInt(input.readInt32());
            }
            input.popLimit(limit);
            break;
          }
          // Tag 96 is (12 << 3) | 0, a varint.
          case 96: {

            flowStatus_ = input.readInt32();
            break;
          }
        }
      }
    } catch (com.google.protobuf.InvalidProtocolBufferException e) {
      // Attaches this partly filled instance to the exception, so a caller such as
      // Builder.mergeFrom can still use the fields read before the failure.
      throw e.setUnfinishedMessage(this);
    } catch (java.io.IOException e) {
      // Any other I/O failure is wrapped in the protobuf exception type, again carrying the
      // partial message.
      throw new com.google.protobuf.InvalidProtocolBufferException(
              e).setUnfinishedMessage(this);
    } finally {
      // Runs on success and on failure alike, so even a partial message handed out through an
      // exception has read-only lists and a built unknown-field set.
      if (((mutable_bitField0_ & 0x00000001) != 0)) {
        serviceParamsExt_ = java.util.Collections.unmodifiableList(serviceParamsExt_);
      }
      if (((mutable_bitField0_ & 0x00000002) != 0)) {
        extServiceid_.makeImmutable();
      }
      this.unknownFields = unknownFields.build();
      makeExtensionsImmutable();
    }
  }
  /**
   * Returns the schema descriptor for this type held in CSCfgByUserProto. hashCode mixes its hash
   * into every message hash.
   */
  public static final com.google.protobuf.Descriptors.Descriptor
  getDescriptor() {
    return clouds.CSCfgByUser.CSCfgByUserProto.internal_static_CSCfgByUser_ServiceInfo_descriptor;
  }

  /**
   * Binds descriptor fields to this class's accessors for reflective use, such as the generic
   * setField and getField calls.
   */
  @java.lang.Override
  protected com.google.protobuf.GeneratedMessageV3.FieldAccessorTable
  internalGetFieldAccessorTable() {
    return clouds.CSCfgByUser.CSCfgByUserProto.internal_static_CSCfgByUser_ServiceInfo_fieldAccessorTable
            .ensureFieldAccessorsInitialized(
                    clouds.CSCfgByUser.ServiceInfo.class, clouds.CSCfgByUser.ServiceInfo.Builder.class);
  }

  /**
   * The same number serves as the field key on the wire and as a term in hashCode; the other
   * *_FIELD_NUMBER constants work the same way.
   */
  public static final int DEVICE_ID_FIELD_NUMBER = 1;
  /**
   * Holds either a String or a ByteString, and each getter swaps it to the form it needs. The
   * field is volatile so that a swapped value stored by one thread is seen whole by others.
   */
  private volatile java.lang.Object deviceId_;
  /**
   * <pre>
   *设备id
   * </pre>
   *
   * <code>string device_id = 1;</code>
   * @return The deviceId.
   */
  @java.lang.Override
  public java.lang.String getDeviceId() {
    // After parsing, the field already holds a String and is returned at once. It holds a
    // ByteString only after getDeviceIdBytes has run; in that case the bytes are decoded once,
    // cached, and returned.
    java.lang.Object ref = deviceId_;
    if (ref instanceof java.lang.String) {
      return (java.lang.String) ref;
    } else {
      com.google.protobuf.ByteString bs =
              (com.google.protobuf.ByteString) ref;
      java.lang.String s = bs.toStringUtf8();
      deviceId_ = s;
      return s;
    }
  }
  /**
   * <pre>
   *设备id
   * </pre>
   *
   * <code>string device_id = 1;</code>
   * @return The bytes for deviceId.
   */
  @java.lang.Override
  public com.google.protobuf.ByteString
  getDeviceIdBytes() {
    // Encodes the String to UTF-8 bytes and caches them. writeTo and getSerializedSize both call
    // this, so one encoding serves both. A later getDeviceId call decodes the bytes and swaps the
    // field back to a String.
    java.lang.Object ref = deviceId_;
    if (ref instanceof java.lang.String) {
      com.google.protobuf.ByteString b =
              com.google.protobuf.ByteString.copyFromUtf8(
                      (java.lang.String) ref);
      deviceId_ = b;
      return b;
    } else {
      return (com.google.protobuf.ByteString) ref;
    }
  }

  public static final int SERVICE_TYPE_FIELD_NUMBER = 2;
  /**
   * Zero is the default. writeTo never writes a zero, so a reader cannot tell 0 from unset; the
   * same holds for every numeric field below.
   */
  private int serviceType_;
  /**
   * <code>int32 service_type = 2;</code>
   * @return The serviceType.
   */
  @java.lang.Override
  public int getServiceType() {
    return serviceType_;
  }

  public static final int SERVICE_STARTTIME_FIELD_NUMBER = 3;
  /**
   * Written as a varint: small non-negative values take one or two bytes, while a negative value
   * is sign-extended and always takes ten.
   */
  private long serviceStarttime_;
  /**
   * <code>int64 service_starttime = 3;</code>
   * @return The serviceStarttime.
   */
  @java.lang.Override
  public long getServiceStarttime() {
    return serviceStarttime_;
  }

  public static final int SERVICE_TIMESEC_FIELD_NUMBER = 4;
  private long serviceTimesec_;
  /**
   * <code>int64 service_timesec = 4;</code>
   * @return The serviceTimesec.
   */
  @java.lang.Override
  public long getServiceTimesec() {
    return serviceTimesec_;
  }

  public static final int SERVICE_EXPIRED_TIMESEC_FIELD_NUMBER = 5;
  private long serviceExpiredTimesec_;
  /**
   * <code>int64 service_expired_timesec = 5;</code>
   * @return The serviceExpiredTimesec.
   */
  @java.lang.Override
  public long getServiceExpiredTimesec() {
    return serviceExpiredTimesec_;
  }

  public static final int SERVICEPARAMS_FIELD_NUMBER = 6;
  /**
   * Null means the field is unset. The has method tests exactly this, and writeTo skips the field
   * when it is null.
   */
  private ServiceParams serviceParams_;
  /**
   * <code>.CSCfgByUser.ServiceParams serviceParams = 6;</code>
   * @return Whether the serviceParams field is set.
   */
  @java.lang.Override
  public boolean hasServiceParams() {
    return serviceParams_ != null;
  }
  /**
   * <code>.CSCfgByUser.ServiceParams serviceParams = 6;</code>
   * @return The serviceParams.
   */
  @java.lang.Override
  public ServiceParams getServiceParams() {
    // Returns the shared default instance when the field is unset, so callers never get null. Only
    // hasServiceParams tells an unset field from one set to an empty message.
    return serviceParams_ == null ? ServiceParams.getDefaultInstance() : serviceParams_;
  }
  /**
   * <code>.CSCfgByUser.ServiceParams serviceParams = 6;</code>
   */
  @java.lang.Override
  public ServiceParamsOrBuilder getServiceParamsOrBuilder() {
    // On an immutable message there is no separate builder, so the OrBuilder view is simply the
    // message value.
    return getServiceParams();
  }

  public static final int AES_KEY_FIELD_NUMBER = 7;
  /**
   * Holds either a String or a ByteString, handled like deviceId_ by the two getters below.
   */
  private volatile java.lang.Object aesKey_;
  /**
   * <pre>
   *AES加密key
   * </pre>
   *
   * <code>string aes_key = 7;</code>
   * @return The aesKey.
   */
  @java.lang.Override
  public java.lang.String getAesKey() {
    java.lang.Object ref = aesKey_;
    if (ref instanceof java.lang.String) {
      return (java.lang.String) ref;
    } else {
      com.google.protobuf.ByteString bs =
              (com.google.protobuf.ByteString) ref;
      java.lang.String s = bs.toStringUtf8();
      aesKey_ = s;
      return s;
    }
  }
  /**
   * <pre>
   *AES加密key
   * </pre>
   *
   * <code>string aes_key = 7;</code>
   * @return The bytes for aesKey.
   */
  @java.lang.Override
  public com.google.protobuf.ByteString
  getAesKeyBytes() {
    // Encodes and caches the UTF-8 bytes, as getDeviceIdBytes does; writeTo and getSerializedSize
    // use this form.
    java.lang.Object ref = aesKey_;
    if (ref instanceof java.lang.String) {
      com.google.protobuf.ByteString b =
              com.google.protobuf.ByteString.copyFromUtf8(
                      (java.lang.String) ref);
      aesKey_ = b;
      return b;
    } else {
      return (com.google.protobuf.ByteString) ref;
    }
  }

  public static final int FILE_TYPE_FIELD_NUMBER = 8;
  private int fileType_;
  /**
   * <code>int32 file_type = 8;</code>
   * @return The fileType.
   */
  @java.lang.Override
  public int getFileType() {
    return fileType_;
  }

  public static final int ORDER_FIELD_NUMBER = 9;
  /**
   * Null means unset, as with serviceParams_, and writeTo skips it then.
   */
  private OrderInfo order_;
  /**
   * <code>.CSCfgByUser.OrderInfo order = 9;</code>
   * @return Whether the order field is set.
   */
  @java.lang.Override
  public boolean hasOrder() {
    return order_ != null;
  }
  /**
   * <code>.CSCfgByUser.OrderInfo order = 9;</code>
   * @return The order.
   */
  @java.lang.Override
  public OrderInfo getOrder() {
    // Falls back to the shared default OrderInfo, so check hasOrder to learn whether field 9 was
    // actually present.
    return order_ == null ? OrderInfo.getDefaultInstance() : order_;
  }
  /**
   * <code>.CSCfgByUser.OrderInfo order = 9;</code>
   */
  @java.lang.Override
  public OrderInfoOrBuilder getOrderOrBuilder() {
    return getOrder();
  }

  public static final int SERVICEPARAMSEXT_FIELD_NUMBER = 10;
  /**
   * In a parsed message this list is wrapped read-only in the finally block; otherwise it is the
   * shared empty list or the list handed over by Builder.buildPartial.
   */
  private java.util.List<clouds.CSCfgByUser.ServiceParams> serviceParamsExt_;
  /**
   * <code>repeated .CSCfgByUser.ServiceParams serviceParamsExt = 10;</code>
   */
  @java.lang.Override
  public java.util.List<clouds.CSCfgByUser.ServiceParams> getServiceParamsExtList() {
    // Returns the field itself, not a copy, so callers see the same list object on every call.
    return serviceParamsExt_;
  }
  /**
   * <code>repeated .CSCfgByUser.ServiceParams serviceParamsExt = 10;</code>
   */
  @java.lang.Override
  public java.util.List<? extends clouds.CSCfgByUser.ServiceParamsOrBuilder>
  getServiceParamsExtOrBuilderList() {
    return serviceParamsExt_;
  }
  /**
   * <code>repeated .CSCfgByUser.ServiceParams serviceParamsExt = 10;</code>
   */
  @java.lang.Override
  public int getServiceParamsExtCount() {
    return serviceParamsExt_.size();
  }
  /**
   * <code>repeated .CSCfgByUser.ServiceParams serviceParamsExt = 10;</code>
   */
  @java.lang.Override
  public clouds.CSCfgByUser.ServiceParams getServiceParamsExt(int index) {
    return serviceParamsExt_.get(index);
  }
  /**
   * <code>repeated .CSCfgByUser.ServiceParams serviceParamsExt = 10;</code>
   */
  @java.lang.Override
  public clouds.CSCfgByUser.ServiceParamsOrBuilder getServiceParamsExtOrBuilder(
          int index) {
    return serviceParamsExt_.get(index);
  }

  public static final int EXT_SERVICEID_FIELD_NUMBER = 11;
  /**
   * Stores unboxed ints; getExtServiceidList exposes the same object as a List<Integer>, boxing
   * each value on get.
   */
  private com.google.protobuf.Internal.IntList extServiceid_;
  /**
   * <code>repeated int32 ext_serviceid = 11;</code>
   * @return A list containing the extServiceid.
   */
  @java.lang.Override
  public java.util.List<java.lang.Integer>
  getExtServiceidList() {
    return extServiceid_;
  }
  /**
   * <code>repeated int32 ext_serviceid = 11;</code>
   * @return The count of extServiceid.
   */
  @java.lang.Override
  public int getExtServiceidCount() {
    return extServiceid_.size();
  }
  /**
   * <code>repeated int32 ext_serviceid = 11;</code>
   * @param index The index of the element to return.
   * @return The extServiceid at the given index.
   */
  @java.lang.Override
  public int getExtServiceid(int index) {
    return extServiceid_.getInt(index);
  }
  /**
   * The byte length of the packed ext_serviceid payload, excluding tag and length prefix.
   * getSerializedSize sets it and writeTo reads it. It stays -1 until getSerializedSize has run
   * once.
   */
  private int extServiceidMemoizedSerializedSize = -1;

  public static final int FLOW_STATUS_FIELD_NUMBER = 12;
  private int flowStatus_;
  /**
   * <code>int32 flow_status = 12;</code>
   * @return The flowStatus.
   */
  @java.lang.Override
  public int getFlowStatus() {
    return flowStatus_;
  }

  /**
   * -1 means not yet checked, 1 true and 0 false. With no required fields, the first call stores 1
   * and every call returns true.
   */
  private byte memoizedIsInitialized = -1;
  @java.lang.Override
  public final boolean isInitialized() {
    byte isInitialized = memoizedIsInitialized;
    if (isInitialized == 1) return true;
    if (isInitialized == 0) return false;

    memoizedIsInitialized = 1;
    return true;
  }

  @java.lang.Override
  public void writeTo(com.google.protobuf.CodedOutputStream output)
          throws java.io.IOException {
    // Must run before anything is written: it stores extServiceidMemoizedSerializedSize, which the
    // packed length prefix for field 11 below relies on. Without it that prefix could still be the
    // initial -1.
    getSerializedSize();
    // Fields go out in field-number order. A string is written only when non-empty, a number only
    // when non-zero and a message only when set, so the default instance serialises to zero bytes
    // plus any unknown fields.
    if (!getDeviceIdBytes().isEmpty()) {
      com.google.protobuf.GeneratedMessageV3.writeString(output, 1, deviceId_);
    }
    if (serviceType_ != 0) {
      output.writeInt32(2, serviceType_);
    }
    if (serviceStarttime_ != 0L) {
      output.writeInt64(3, serviceStarttime_);
    }
    if (serviceTimesec_ != 0L) {
      output.writeInt64(4, serviceTimesec_);
    }
    if (serviceExpiredTimesec_ != 0L) {
      output.writeInt64(5, serviceExpiredTimesec_);
    }
    if (serviceParams_ != null) {
      output.writeMessage(6, getServiceParams());
    }
    if (!getAesKeyBytes().isEmpty()) {
      com.google.protobuf.GeneratedMessageV3.writeString(output, 7, aesKey_);
    }
    if (fileType_ != 0) {
      output.writeInt32(8, fileType_);
    }
    if (order_ != null) {
      output.writeMessage(9, getOrder());
    }
    // Each element is written as its own tagged, length-delimited message, so an empty list writes
    // nothing.
    for (int i = 0; i < serviceParamsExt_.size(); i++) {
      output.writeMessage(10, serviceParamsExt_.get(i));
    }
    // Field 11 is written packed: tag 90, then the memoized byte length, then each value without a
    // tag. For example, [1, 300] gives 5A 03 01 AC 02, where 300 needs the two varint bytes AC 02.
    if (getExtServiceidList().size() > 0) {
      output.writeUInt32NoTag(90);
      output.writeUInt32NoTag(extServiceidMemoizedSerializedSize);
    }
    for (int i = 0; i < extServiceid_.size(); i++) {
      output.writeInt32NoTag(extServiceid_.getInt(i));
    }
    if (flowStatus_ != 0) {
      output.writeInt32(12, flowStatus_);
    }
    // Unknown fields are appended after all known fields, in the form they were read.
    unknownFields.writeTo(output);
  }

  @java.lang.Override
  public int getSerializedSize() {
    // The message cannot change after it is built, so the size is computed once and cached in
    // memoizedSize; -1 means not yet computed.
    int size = memoizedSize;
    if (size != -1) return size;

    size = 0;
    // Each condition in this method mirrors the matching one in writeTo. If the two differ, the
    // packed length or a caller's buffer sizing goes wrong.
    if (!getDeviceIdBytes().isEmpty()) {
      size += com.google.protobuf.GeneratedMessageV3.computeStringSize(1, deviceId_);
    }
    if (serviceType_ != 0) {
      size += com.google.protobuf.CodedOutputStream
              .computeInt32Size(2, serviceType_);
    }
    if (serviceStarttime_ != 0L) {
      size += com.google.protobuf.CodedOutputStream
              .computeInt64Size(3, serviceStarttime_);
    }
    if (serviceTimesec_ != 0L) {
      size += com.google.protobuf.CodedOutputStream
              .computeInt64Size(4, serviceTimesec_);
    }
    if (serviceExpiredTimesec_ != 0L) {
      size += com.google.protobuf.CodedOutputStream
              .computeInt64Size(5, serviceExpiredTimesec_);
    }
    if (serviceParams_ != null) {
      size += com.google.protobuf.CodedOutputStream
              .computeMessageSize(6, getServiceParams());
    }
    if (!getAesKeyBytes().isEmpty()) {
      size += com.google.protobuf.GeneratedMessageV3.computeStringSize(7, aesKey_);
    }
    if (fileType_ != 0) {
      size += com.google.protobuf.CodedOutputStream
              .computeInt32Size(8, fileType_);
    }
    if (order_ != null) {
      size += com.google.protobuf.CodedOutputStream
              .computeMessageSize(9, getOrder());
    }
    for (int i = 0; i < serviceParamsExt_.size(); i++) {
      size += com.google.protobuf.CodedOutputStream
              .computeMessageSize(10, serviceParamsExt_.get(i));
    }
    {
      // Sums the varint sizes of the values alone. A negative int32 costs ten bytes because it is
      // sign-extended to 64 bits.
      int dataSize = 0;
      for (int i = 0; i < extServiceid_.size(); i++) {
        dataSize += com.google.protobuf.CodedOutputStream
                .computeInt32SizeNoTag(extServiceid_.getInt(i));
      }
      size += dataSize;
      // For a non-empty list, adds one byte for tag 90 plus the size of the length varint. For
      // example, [1, 300] gives dataSize 3, plus 1 for the tag and 1 for the length, 5 bytes in
      // all.
      if (!getExtServiceidList().isEmpty()) {
        size += 1;
        size += com.google.protobuf.CodedOutputStream
                .computeInt32SizeNoTag(dataSize);
      }
      // Stored even when the list is empty (0), so writeTo never reads a stale length.
      extServiceidMemoizedSerializedSize = dataSize;
    }
    if (flowStatus_ != 0) {
      size += com.google.protobuf.CodedOutputStream
              .computeInt32Size(12, flowStatus_);
    }
    // Adds the bytes of the unknown fields, which writeTo also emits.
    size += unknownFields.getSerializedSize();
    memoizedSize = size;
    return size;
  }

  @java.lang.Override
  public boolean equals(final java.lang.Object obj) {
    if (obj == this) {
      return true;
    }
    if (!(obj instanceof clouds.CSCfgByUser.ServiceInfo)) {
      return super.equals(obj);
    }
    clouds.CSCfgByUser.ServiceInfo other = (clouds.CSCfgByUser.ServiceInfo) obj;

    if (!getDeviceId()
            .equals(other.getDeviceId())) return false;
    if (getServiceType()
            != other.getServiceType()) return false;
    if (getServiceStarttime()
            != other.getServiceStarttime()) return false;
    if (getServiceTimesec()
            != other.getServiceTimesec()) return false;
    if (getServiceExpiredTimesec()
            != other.getServiceExpiredTimesec()) return false;
    // Presence is compared before value, so an unset message differs from one explicitly set to an
    // empty message even though both getters return equal defaults.
    if (hasServiceParams() != other.hasServiceParams()) return false;
    if (hasServiceParams()) {
      if (!getServiceParams()
              .equals(other.getServiceParams())) return false;
    }
    if (!getAesKey()
            .equals(other.getAesKey())) return false;
    if (getFileType()
            != other.getFileType()) return false;
    if (hasOrder() != other.hasOrder()) return false;
    if (hasOrder()) {
      if (!getOrder()
              .equals(other.getOrder())) return false;
    }
    // List equality is element by element, so the same elements in another order make the messages
    // unequal.
    if (!getServiceParamsExtList()
            .equals(other.getServiceParamsExtList())) return false;
    if (!getExtServiceidList()
            .equals(other.getExtServiceidList())) return false;
    if (getFlowStatus()
            != other.getFlowStatus()) return false;
    // Unknown fields take part too: two messages that differ only in unrecognised data are not
    // equal.
    if (!unknownFields.equals(other.unknownFields)) return false;
    return true;
  }

  @java.lang.Override
  public int hashCode() {
    // The hash is cached in memoizedHashCode, with 0 meaning not computed. A hash that happens to
    // come out 0 is therefore recomputed on every call.
    if (memoizedHashCode != 0) {
      return memoizedHashCode;
    }
    // Starts from the descriptor's hash, then for each field mixes in the field number times 37
    // and the value times 53. Nested messages and lists are mixed in only when set or non-empty,
    // while the scalar fields are mixed in even when zero.
    int hash = 41;
    hash = (19 * hash) + getDescriptor().hashCode();
    hash = (37 * hash) + DEVICE_ID_FIELD_NUMBER;
    hash = (53 * hash) + getDeviceId().hashCode();
    hash = (37 * hash) + SERVICE_TYPE_FIELD_NUMBER;
    hash = (53 * hash) + getServiceType();
    hash = (37 * hash) + SERVICE_STARTTIME_FIELD_NUMBER;
    // hashLong folds the 64-bit value into an int so that both halves affect the hash.
    hash = (53 * hash) + com.google.protobuf.Internal.hashLong(
            getServiceStarttime());
    hash = (37 * hash) + SERVICE_TIMESEC_FIELD_NUMBER;
    hash = (53 * hash) + com.google.protobuf.Internal.hashLong(
            getServiceTimesec());
    hash = (37 * hash) + SERVICE_EXPIRED_TIMESEC_FIELD_NUMBER;
    hash = (53 * hash) + com.google.protobuf.Internal.hashLong(
            getServiceExpiredTimesec());
    if (hasServiceParams()) {
      hash = (37 * hash) + SERVICEPARAMS_FIELD_NUMBER;
      hash = (53 * hash) + getServiceParams().hashCode();
    }
    hash = (37 * hash) + AES_KEY_FIELD_NUMBER;
    hash = (53 * hash) + getAesKey().hashCode();
    hash = (37 * hash) + FILE_TYPE_FIELD_NUMBER;
    hash = (53 * hash) + getFileType();
    if (hasOrder()) {
      hash = (37 * hash) + ORDER_FIELD_NUMBER;
      hash = (53 * hash) + getOrder().hashCode();
    }
    if (getServiceParamsExtCount() > 0) {
      hash = (37 * hash) + SERVICEPARAMSEXT_FIELD_NUMBER;
      hash = (53 * hash) + getServiceParamsExtList().hashCode();
    }
    if (getExtServiceidCount() > 0) {
      hash = (37 * hash) + EXT_SERVICEID_FIELD_NUMBER;
      hash = (53 * hash) + getExtServiceidList().hashCode();
    }
    hash = (37 * hash) + FLOW_STATUS_FIELD_NUMBER;
    hash = (53 * hash) + getFlowStatus();
    hash = (29 * hash) + unknownFields.hashCode();
    memoizedHashCode = hash;
    return hash;
  }

  /**
   * Every parseFrom overload delegates to PARSER. The byte, ByteString and ByteBuffer forms report
   * malformed data with InvalidProtocolBufferException; the stream forms can also throw a plain
   * IOException.
   */
  public static clouds.CSCfgByUser.ServiceInfo parseFrom(
          java.nio.ByteBuffer data)
          throws com.google.protobuf.InvalidProtocolBufferException {
    return PARSER.parseFrom(data);
  }
  public static clouds.CSCfgByUser.ServiceInfo parseFrom(
          java.nio.ByteBuffer data,
          com.google.protobuf.ExtensionRegistryLite extensionRegistry)
          throws com.google.protobuf.InvalidProtocolBufferException {
    return PARSER.parseFrom(data, extensionRegistry);
  }
  public static clouds.CSCfgByUser.ServiceInfo parseFrom(
          com.google.protobuf.ByteString data)
          throws com.google.protobuf.InvalidProtocolBufferException {
    return PARSER.parseFrom(data);
  }
  public static clouds.CSCfgByUser.ServiceInfo parseFrom(
          com.google.protobuf.ByteString data,
          com.google.protobuf.ExtensionRegistryLite extensionRegistry)
          throws com.google.protobuf.InvalidProtocolBufferException {
    return PARSER.parseFrom(data, extensionRegistry);
  }
  public static clouds.CSCfgByUser.ServiceInfo parseFrom(byte[] data)
          throws com.google.protobuf.InvalidProtocolBufferException {
    return PARSER.parseFrom(data);
  }
  public static clouds.CSCfgByUser.ServiceInfo parseFrom(
          byte[] data,
          com.google.protobuf.ExtensionRegistryLite extensionRegistry)
          throws com.google.protobuf.InvalidProtocolBufferException {
    return PARSER.parseFrom(data, extensionRegistry);
  }
  public static clouds.CSCfgByUser.ServiceInfo parseFrom(java.io.InputStream input)
          throws java.io.IOException {
    return com.google.protobuf.GeneratedMessageV3
            .parseWithIOException(PARSER, input);
  }
  public static clouds.CSCfgByUser.ServiceInfo parseFrom(
          java.io.InputStream input,
          com.google.protobuf.ExtensionRegistryLite extensionRegistry)
          throws java.io.IOException {
    return com.google.protobuf.GeneratedMessageV3
            .parseWithIOException(PARSER, input, extensionRegistry);
  }
  /**
   * Reads a varint length prefix before the message, so several messages can be read one after
   * another from one stream. At a clean end of stream it returns null instead of a message.
   */
  public static clouds.CSCfgByUser.ServiceInfo parseDelimitedFrom(java.io.InputStream input)
          throws java.io.IOException {
    return com.google.protobuf.GeneratedMessageV3
            .parseDelimitedWithIOException(PARSER, input);
  }
  public static clouds.CSCfgByUser.ServiceInfo parseDelimitedFrom(
          java.io.InputStream input,
          com.google.protobuf.ExtensionRegistryLite extensionRegistry)
          throws java.io.IOException {
    return com.google.protobuf.GeneratedMessageV3
            .parseDelimitedWithIOException(PARSER, input, extensionRegistry);
  }
  public static clouds.CSCfgByUser.ServiceInfo parseFrom(
          com.google.protobuf.CodedInputStream input)
          throws java.io.IOException {
    return com.google.protobuf.GeneratedMessageV3
            .parseWithIOException(PARSER, input);
  }
  public static clouds.CSCfgByUser.ServiceInfo parseFrom(
          com.google.protobuf.CodedInputStream input,
          com.google.protobuf.ExtensionRegistryLite extensionRegistry)
          throws java.io.IOException {
    return com.google.protobuf.GeneratedMessageV3
            .parseWithIOException(PARSER, input, extensionRegistry);
  }

  @java.lang.Override
  public Builder newBuilderForType() { return newBuilder(); }
  public static Builder newBuilder() {
    // DEFAULT_INSTANCE.toBuilder takes the branch that creates a bare Builder, since there is
    // nothing to copy from the default.
    return DEFAULT_INSTANCE.toBuilder();
  }
  public static Builder newBuilder(clouds.CSCfgByUser.ServiceInfo prototype) {
    // Starts from an empty builder and merges in the prototype, so only the prototype's
    // non-default fields are copied.
    return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
  }
  @java.lang.Override
  public Builder toBuilder() {
    // For the default instance a merge would copy nothing, so a bare Builder is returned directly.
    return this == DEFAULT_INSTANCE
            ? new Builder() : new Builder().mergeFrom(this);
  }

  @java.lang.Override
  protected Builder newBuilderForType(
          com.google.protobuf.GeneratedMessageV3.BuilderParent parent) {
    // The parent is told of changes made through this builder, which is how an enclosing builder
    // learns that a nested field was edited.
    Builder builder = new Builder(parent);
    return builder;
  }
  /**
   * Protobuf type {@code CSCfgByUser.ServiceInfo}
   */
  public static final class Builder extends
          com.google.protobuf.GeneratedMessageV3.Builder<Builder> implements
          // @@protoc_insertion_point(builder_implements:CSCfgByUser.ServiceInfo)
          clouds.CSCfgByUser.ServiceInfoOrBuilder {
    public static final com.google.protobuf.Descriptors.Descriptor
    getDescriptor() {
      return clouds.CSCfgByUser.CSCfgByUserProto.internal_static_CSCfgByUser_ServiceInfo_descriptor;
    }

    @java.lang.Override
    protected com.google.protobuf.GeneratedMessageV3.FieldAccessorTable
    internalGetFieldAccessorTable() {
      return clouds.CSCfgByUser.CSCfgByUserProto.internal_static_CSCfgByUser_ServiceInfo_fieldAccessorTable
              .ensureFieldAccessorsInitialized(
                      clouds.CSCfgByUser.ServiceInfo.class, clouds.CSCfgByUser.ServiceInfo.Builder.class);
    }

    // Construct using clouds.CSCfgByUser.ServiceInfo.newBuilder()
    private Builder() {
      maybeForceBuilderInitialization();
    }

    private Builder(
            com.google.protobuf.GeneratedMessageV3.BuilderParent parent) {
      super(parent);
      maybeForceBuilderInitialization();
    }
    /**
     * alwaysUseFieldBuilders is a runtime switch. When it is on, the repeated-field builder for
     * serviceParamsExt is created at once instead of on first need; the two single-message
     * builders stay lazy either way.
     */
    private void maybeForceBuilderInitialization() {
      if (com.google.protobuf.GeneratedMessageV3
              .alwaysUseFieldBuilders) {
        getServiceParamsExtFieldBuilder();
      }
    }
    @java.lang.Override
    public Builder clear() {
      super.clear();
      deviceId_ = "";

      serviceType_ = 0;

      serviceStarttime_ = 0L;

      serviceTimesec_ = 0L;

      serviceExpiredTimesec_ = 0L;

      // Both branches null serviceParams_. The second also drops the field builder, because
      // hasServiceParams counts a live builder as set.
      if (serviceParamsBuilder_ == null) {
        serviceParams_ = null;
      } else {
        serviceParams_ = null;
        serviceParamsBuilder_ = null;
      }
      aesKey_ = "";

      fileType_ = 0;

      if (orderBuilder_ == null) {
        order_ = null;
      } else {
        order_ = null;
        orderBuilder_ = null;
      }
      // A live list builder is emptied in place; otherwise the list goes back to the shared empty
      // list and the ownership bit is cleared, so the next edit makes a fresh copy.
      if (serviceParamsExtBuilder_ == null) {
        serviceParamsExt_ = java.util.Collections.emptyList();
        bitField0_ = (bitField0_ & ~0x00000001);
      } else {
        serviceParamsExtBuilder_.clear();
      }
      // Clearing bit 0x2 together with the list marks it as shared again, so
      // ensureExtServiceidIsMutable copies before any later change.
      extServiceid_ = emptyIntList();
      bitField0_ = (bitField0_ & ~0x00000002);
      flowStatus_ = 0;

      return this;
    }

    @java.lang.Override
    public com.google.protobuf.Descriptors.Descriptor
    getDescriptorForType() {
      return clouds.CSCfgByUser.CSCfgByUserProto.internal_static_CSCfgByUser_ServiceInfo_descriptor;
    }

    @java.lang.Override
    public clouds.CSCfgByUser.ServiceInfo getDefaultInstanceForType() {
      return clouds.CSCfgByUser.ServiceInfo.getDefaultInstance();
    }

    @java.lang.Override
    public clouds.CSCfgByUser.ServiceInfo build() {
      clouds.CSCfgByUser.ServiceInfo result = buildPartial();
      if (!result.isInitialized()) {
        throw newUninitializedMessageException(result);
      }
      return result;
    }

    @java.lang.Override
    public clouds.CSCfgByUser.ServiceInfo buildPartial() {
      clouds.CSCfgByUser.ServiceInfo result = new clouds.CSCfgByUser.ServiceInfo(this);
      result.deviceId_ = deviceId_;
      result.serviceType_ = serviceType_;
      result.serviceStarttime_ = serviceStarttime_;
      result.serviceTimesec_ = serviceTimesec_;
      result.serviceExpiredTimesec_ = serviceExpiredTimesec_;
      // A nested field builder, if one exists, is built into a message here; otherwise the plain
      // value, possibly null for unset, is passed on as is.
      if (serviceParamsBuilder_ == null) {
        result.serviceParams_ = serviceParams_;
      } else {
        result.serviceParams_ = serviceParamsBuilder_.build();
      }
      result.aesKey_ = aesKey_;
      result.fileType_ = fileType_;
      if (orderBuilder_ == null) {
        result.order_ = order_;
      } else {
        result.order_ = orderBuilder_.build();
      }
      if (serviceParamsExtBuilder_ == null) {
        // Wraps the list read-only only when this builder owns it; a list that is not owned was
        // already shared and is passed on as is.
        if (((bitField0_ & 0x00000001) != 0)) {
          serviceParamsExt_ = java.util.Collections.unmodifiableList(serviceParamsExt_);
          bitField0_ = (bitField0_ & ~0x00000001);
        }
        result.serviceParamsExt_ = serviceParamsExt_;
      } else {
        result.serviceParamsExt_ = serviceParamsExtBuilder_.build();
      }
      // makeImmutable freezes this IntList in place. Clearing bit 0x2 then forces
      // ensureExtServiceidIsMutable to copy before the next change, so later builder edits cannot
      // alter the built message.
      if (((bitField0_ & 0x00000002) != 0)) {
        extServiceid_.makeImmutable();
        bitField0_ = (bitField0_ & ~0x00000002);
      }
      result.extServiceid_ = extServiceid_;
      result.flowStatus_ = flowStatus_;
      onBuilt();
      return result;
    }

    @java.lang.Override
    public Builder clone() {
      return super.clone();
    }
    @java.lang.Override
    public Builder setField(
            com.google.protobuf.Descriptors.FieldDescriptor field,
            java.lang.Object value) {
      return super.setField(field, value);
    }
    @java.lang.Override
    public Builder clearField(
            com.google.protobuf.Descriptors.FieldDescriptor field) {
      return super.clearField(field);
    }
    @java.lang.Override
    public Builder clearOneof(
            com.google.protobuf.Descriptors.OneofDescriptor oneof) {
      return super.clearOneof(oneof);
    }
    @java.lang.Override
    public Builder setRepeatedField(
            com.google.protobuf.Descriptors.FieldDescriptor field,
            int index, java.lang.Object value) {
      return super.setRepeatedField(field, index, value);
    }
    @java.lang.Override
    public Builder addRepeatedField(
            com.google.protobuf.Descriptors.FieldDescriptor field,
            java.lang.Object value) {
      return super.addRepeatedField(field, value);
    }
    @java.lang.Override
    public Builder mergeFrom(com.google.protobuf.Message other) {
      if (other instanceof clouds.CSCfgByUser.ServiceInfo) {
        return mergeFrom((clouds.CSCfgByUser.ServiceInfo)other);
      } else {
        super.mergeFrom(other);
        return this;
      }
    }

    /**
     * Merges the other message's values into this builder. Non-empty strings and non-zero numbers
     * overwrite, set nested messages merge recursively, lists append, and unknown fields merge.
     * For example, with serviceType 3 here, merging a value of 0 keeps 3, while merging 5 gives 5.
     */
    public Builder mergeFrom(clouds.CSCfgByUser.ServiceInfo other) {
      // Merging the default instance would change nothing, so it returns at once; the check is by
      // identity.
      if (other == clouds.CSCfgByUser.ServiceInfo.getDefaultInstance()) return this;
      // Copies the stored form, String or ByteString, directly, with no decoding or encoding.
      if (!other.getDeviceId().isEmpty()) {
        deviceId_ = other.deviceId_;
        onChanged();
      }
      if (other.getServiceType() != 0) {
        setServiceType(other.getServiceType());
      }
      if (other.getServiceStarttime() != 0L) {
        setServiceStarttime(other.getServiceStarttime());
      }
      if (other.getServiceTimesec() != 0L) {
        setServiceTimesec(other.getServiceTimesec());
      }
      if (other.getServiceExpiredTimesec() != 0L) {
        setServiceExpiredTimesec(other.getServiceExpiredTimesec());
      }
      if (other.hasServiceParams()) {
        mergeServiceParams(other.getServiceParams());
      }
      if (!other.getAesKey().isEmpty()) {
        aesKey_ = other.aesKey_;
        onChanged();
      }
      if (other.getFileType() != 0) {
        setFileType(other.getFileType());
      }
      if (other.hasOrder()) {
        mergeOrder(other.getOrder());
      }
      // When this builder's list is empty, it simply shares the other message's list and clears
      // bit 0x1, so any later edit copies it first. Otherwise the list is made private and the
      // other elements are appended after the existing ones.
      if (serviceParamsExtBuilder_ == null) {
        if (!other.serviceParamsExt_.isEmpty()) {
          if (serviceParamsExt_.isEmpty()) {
            serviceParamsExt_ = other.serviceParamsExt_;
            bitField0_ = (bitField0_ & ~0x00000001);
          } else {
            ensureServiceParamsExtIsMutable();
            serviceParamsExt_.addAll(other.serviceParamsExt_);
          }
          onChanged();
        }
      } else {
        if (!other.serviceParamsExt_.isEmpty()) {
          // With an empty list builder, the builder is disposed and replaced by a plain reference
          // to the other list, then recreated only when alwaysUseFieldBuilders demands it.
          if (serviceParamsExtBuilder_.isEmpty()) {
            serviceParamsExtBuilder_.dispose();
            serviceParamsExtBuilder_ = null;
            serviceParamsExt_ = other.serviceParamsExt_;
            bitField0_ = (bitField0_ & ~0x00000001);
            serviceParamsExtBuilder_ =
                    com.google.protobuf.GeneratedMessageV3.alwaysUseFieldBuilders ?
                            getServiceParamsExtFieldBuilder() : null;
          } else {
            serviceParamsExtBuilder_.addAllMessages(other.serviceParamsExt_);
          }
        }
      }
      // Same sharing rule for the int list: an empty list takes the other list as a shared
      // reference with bit 0x2 cleared; a non-empty one is copied if needed and extended.
      if (!other.extServiceid_.isEmpty()) {
        if (extServiceid_.isEmpty()) {
          extServiceid_ = other.extServiceid_;
          bitField0_ = (bitField0_ & ~0x00000002);
        } else {
          ensureExtServiceidIsMutable();
          extServiceid_.addAll(other.extServiceid_);
        }
        onChanged();
      }
      if (other.getFlowStatus() != 0) {
        setFlowStatus(other.getFlowStatus());
      }
      // Unknown fields are merged last. onChanged then runs even when nothing else changed.
      this.mergeUnknownFields(other.unknownFields);
      onChanged();
      return this;
    }

    @java.lang.Override
    public final boolean isInitialized() {
      return true;
    }

    @java.lang.Override
    public Builder mergeFrom(
            com.google.protobuf.CodedInputStream input,
            com.google.protobuf.ExtensionRegistryLite extensionRegistry)
            throws java.io.IOException {
      clouds.CSCfgByUser.ServiceInfo parsedMessage = null;
      try {
        parsedMessage = PARSER.parsePartialFrom(input, extensionRegistry);
      } catch (com.google.protobuf.InvalidProtocolBufferException e) {
        parsedMessage = (clouds.CSCfgByUser.ServiceInfo) e.getUnfinishedMessage();
        throw e.unwrapIOException();
      } finally {
        if (parsedMessage != null) {
          mergeFrom(parsedMessage);
        }
      }
      return this;
    }
    /**
     * Bit 0x1 means this builder owns a private mutable serviceParamsExt_, and bit 0x2 means it
     * owns a private mutable extServiceid_. A clear bit means the list may be shared with a
     * message or be the empty singleton, so it must be copied before it is changed.
     */
    private int bitField0_;

    private java.lang.Object deviceId_ = "";
    /**
     * <pre>
     *设备id
     * </pre>
     *
     * <code>string device_id = 1;</code>
     * @return The deviceId.
     */
    @java.lang.Override
    public java.lang.String getDeviceId() {
      // Same caching as the message getter: bytes set through setDeviceIdBytes are decoded once
      // and the String is kept.
      java.lang.Object ref = deviceId_;
      if (!(ref instanceof java.lang.String)) {
        com.google.protobuf.ByteString bs =
                (com.google.protobuf.ByteString) ref;
        java.lang.String s = bs.toStringUtf8();
        deviceId_ = s;
        return s;
      } else {
        return (java.lang.String) ref;
      }
    }
    /**
     * <pre>
     *设备id
     * </pre>
     *
     * <code>string device_id = 1;</code>
     * @return The bytes for deviceId.
     */
    @java.lang.Override
    public com.google.protobuf.ByteString
    getDeviceIdBytes() {
      java.lang.Object ref = deviceId_;
      if (ref instanceof String) {
        com.google.protobuf.ByteString b =
                com.google.protobuf.ByteString.copyFromUtf8(
                        (java.lang.String) ref);
        deviceId_ = b;
        return b;
      } else {
        return (com.google.protobuf.ByteString) ref;
      }
    }
    /**
     * <pre>
     *设备id
     * </pre>
     *
     * <code>string device_id = 1;</code>
     * @param value The deviceId to set.
     * @return This builder for chaining.
     */
    public Builder setDeviceId(
            java.lang.String value) {
      // Null is rejected. The String needs no check here because it is encoded only when written.
      if (value == null) {
        throw new NullPointerException();
      }

      deviceId_ = value;
      onChanged();
      return this;
    }
    /**
     * <pre>
     *设备id
     * </pre>
     *
     * <code>string device_id = 1;</code>
     * @return This builder for chaining.
     */
    public Builder clearDeviceId() {

      // Resets to the default instance's value, which the no-argument constructor set to the empty
      // string.
      deviceId_ = getDefaultInstance().getDeviceId();
      onChanged();
      return this;
    }
    /**
     * <pre>
     *设备id
     * </pre>
     *
     * <code>string device_id = 1;</code>
     * @param value The bytes for deviceId to set.
     * @return This builder for chaining.
     */
    public Builder setDeviceIdBytes(
            com.google.protobuf.ByteString value) {
      if (value == null) {
        throw new NullPointerException();
      }
      // checkByteStringIsUtf8 throws IllegalArgumentException for bytes that are not valid UTF-8,
      // so a stored ByteString always decodes in getDeviceId.
      checkByteStringIsUtf8(value);

      deviceId_ = value;
      onChanged();
      return this;
    }

    private int serviceType_ ;
    /**
     * <code>int32 service_type = 2;</code>
     * @return The serviceType.
     */
    @java.lang.Override
    public int getServiceType() {
      return serviceType_;
    }
    /**
     * <code>int32 service_type = 2;</code>
     * @param value The serviceType to set.
     * @return This builder for chaining.
     */
    public Builder setServiceType(int value) {

      // onChanged marks the builder dirty and, for a builder nested in a parent, notifies that
      // parent; every setter and clearer below calls it after changing a field.
      serviceType_ = value;
      onChanged();
      return this;
    }
    /**
     * <code>int32 service_type = 2;</code>
     * @return This builder for chaining.
     */
    public Builder clearServiceType() {

      serviceType_ = 0;
      onChanged();
      return this;
    }

    private long serviceStarttime_ ;
    /**
     * <code>int64 service_starttime = 3;</code>
     * @return The serviceStarttime.
     */
    @java.lang.Override
    public long getServiceStarttime() {
      return serviceStarttime_;
    }
    /**
     * <code>int64 service_starttime = 3;</code>
     * @param value The serviceStarttime to set.
     * @return This builder for chaining.
     */
    public Builder setServiceStarttime(long value) {

      serviceStarttime_ = value;
      onChanged();
      return this;
    }
    /**
     * <code>int64 service_starttime = 3;</code>
     * @return This builder for chaining.
     */
    public Builder clearServiceStarttime() {

      serviceStarttime_ = 0L;
      onChanged();
      return this;
    }

    private long serviceTimesec_ ;
    /**
     * <code>int64 service_timesec = 4;</code>
     * @return The serviceTimesec.
     */
    @java.lang.Override
    public long getServiceTimesec() {
      return serviceTimesec_;
    }
    /**
     * <code>int64 service_timesec = 4;</code>
     * @param value The serviceTimesec to set.
     * @return This builder for chaining.
     */
    public Builder setServiceTimesec(long value) {

      serviceTimesec_ = value;
      onChanged();
      return this;
    }
    /**
     * <code>int64 service_timesec = 4;</code>
     * @return This builder for chaining.
     */
    public Builder clearServiceTimesec() {

      serviceTimesec_ = 0L;
      onChanged();
      return this;
    }

    private long serviceExpiredTimesec_ ;
    /**
     * <code>int64 service_expired_timesec = 5;</code>
     * @return The serviceExpiredTimesec.
     */
    @java.lang.Override
    public long getServiceExpiredTimesec() {
      return serviceExpiredTimesec_;
    }
    /**
     * <code>int64 service_expired_timesec = 5;</code>
     * @param value The serviceExpiredTimesec to set.
     * @return This builder for chaining.
     */
    public Builder setServiceExpiredTimesec(long value) {

      serviceExpiredTimesec_ = value;
      onChanged();
      return this;
    }
    /**
     * <code>int64 service_expired_timesec = 5;</code>
     * @return This builder for chaining.
     */
    public Builder clearServiceExpiredTimesec() {

      serviceExpiredTimesec_ = 0L;
      onChanged();
      return this;
    }

    /**
     * At most one of serviceParams_ and serviceParamsBuilder_ carries the value. Once
     * getServiceParamsFieldBuilder creates the builder, the plain field is nulled and all access
     * goes through the builder.
     */
    private ServiceParams serviceParams_;
    private com.google.protobuf.SingleFieldBuilderV3<
            ServiceParams, ServiceParams.Builder, ServiceParamsOrBuilder> serviceParamsBuilder_;
    /**
     * <code>.CSCfgByUser.ServiceParams serviceParams = 6;</code>
     * @return Whether the serviceParams field is set.
     */
    @java.lang.Override
    public boolean hasServiceParams() {
      // A live field builder counts as set even if it still holds only default values.
      return serviceParamsBuilder_ != null || serviceParams_ != null;
    }
    /**
     * <code>.CSCfgByUser.ServiceParams serviceParams = 6;</code>
     * @return The serviceParams.
     */
    @java.lang.Override
    public ServiceParams getServiceParams() {
      if (serviceParamsBuilder_ == null) {
        return serviceParams_ == null ? ServiceParams.getDefaultInstance() : serviceParams_;
      } else {
        return serviceParamsBuilder_.getMessage();
      }
    }
    /**
     * <code>.CSCfgByUser.ServiceParams serviceParams = 6;</code>
     */
    public Builder setServiceParams(ServiceParams value) {
      // In builder mode, setMessage also rejects null, so null fails in both branches.
      if (serviceParamsBuilder_ == null) {
        if (value == null) {
          throw new NullPointerException();
        }
        serviceParams_ = value;
        onChanged();
      } else {
        serviceParamsBuilder_.setMessage(value);
      }

      return this;
    }
    /**
     * <code>.CSCfgByUser.ServiceParams serviceParams = 6;</code>
     */
    public Builder setServiceParams(
            ServiceParams.Builder builderForValue) {
      // The value is built now, so later changes to builderForValue do not reach this field.
      if (serviceParamsBuilder_ == null) {
        serviceParams_ = builderForValue.build();
        onChanged();
      } else {
        serviceParamsBuilder_.setMessage(builderForValue.build());
      }

      return this;
    }
    /**
     * <code>.CSCfgByUser.ServiceParams serviceParams = 6;</code>
     */
    public Builder mergeServiceParams(ServiceParams value) {
      // If a value is already present, the argument is merged into a copy of it; otherwise the
      // argument is taken as is. For example, a current value with only field a set, merged with
      // one setting only b, ends with both set.
      if (serviceParamsBuilder_ == null) {
        if (serviceParams_ != null) {
          serviceParams_ =
                  ServiceParams.newBuilder(serviceParams_).mergeFrom(value).buildPartial();
        } else {
          serviceParams_ = value;
        }
        onChanged();
      } else {
        serviceParamsBuilder_.mergeFrom(value);
      }

      return this;
    }
    /**
     * <code>.CSCfgByUser.ServiceParams serviceParams = 6;</code>
     */
    public Builder clearServiceParams() {
      // In builder mode the field builder is discarded, so a later getServiceParamsBuilder starts
      // again from the default instance.
      if (serviceParamsBuilder_ == null) {
        serviceParams_ = null;
        onChanged();
      } else {
        serviceParams_ = null;
        serviceParamsBuilder_ = null;
      }

      return this;
    }
    /**
     * <code>.CSCfgByUser.ServiceParams serviceParams = 6;</code>
     */
    public ServiceParams.Builder getServiceParamsBuilder() {

      // Switches the field to builder mode for good. Because a live builder counts as set,
      // hasServiceParams returns true from here on even if the returned builder is never edited.
      onChanged();
      return getServiceParamsFieldBuilder().getBuilder();
    }
    /**
     * <code>.CSCfgByUser.ServiceParams serviceParams = 6;</code>
     */
    @java.lang.Override
    public ServiceParamsOrBuilder getServiceParamsOrBuilder() {
      if (serviceParamsBuilder_ != null) {
        // Returns the live nested builder's view without building a copy of it.
        return serviceParamsBuilder_.getMessageOrBuilder();
      } else {
        return serviceParams_ == null ?
                ServiceParams.getDefaultInstance() : serviceParams_;
      }
    }
    /**
     * <code>.CSCfgByUser.ServiceParams serviceParams = 6;</code>
     */
    private com.google.protobuf.SingleFieldBuilderV3<
            ServiceParams, ServiceParams.Builder, ServiceParamsOrBuilder>
    getServiceParamsFieldBuilder() {
      // Creates the field builder seeded with the current value, or with the default instance if
      // unset, then nulls the plain field so that only one place holds the value.
      if (serviceParamsBuilder_ == null) {
        serviceParamsBuilder_ = new com.google.protobuf.SingleFieldBuilderV3<
                ServiceParams, ServiceParams.Builder, ServiceParamsOrBuilder>(
                getServiceParams(),
                getParentForChildren(),
                isClean());
        serviceParams_ = null;
      }
      return serviceParamsBuilder_;
    }

    /**
     * Holds either a String or a ByteString, handled like deviceId_ in this builder.
     */
    private java.lang.Object aesKey_ = "";
    /**
     * <pre>
     *AES加密key
     * </pre>
     *
     * <code>string aes_key = 7;</code>
     * @return The aesKey.
     */
    @java.lang.Override
    public java.lang.String getAesKey() {
      java.lang.Object ref = aesKey_;
      if (!(ref instanceof java.lang.String)) {
        com.google.protobuf.ByteString bs =
                (com.google.protobuf.ByteString) ref;
        java.lang.String s = bs.toStringUtf8();
        aesKey_ = s;
        return s;
      } else {
        return (java.lang.String) ref;
      }
    }
    /**
     * <pre>
     *AES加密key
     * </pre>
     *
     * <code>string aes_key = 7;</code>
     * @return The bytes for aesKey.
     */
    @java.lang.Override
    public com.google.protobuf.ByteString
    getAesKeyBytes() {
      java.lang.Object ref = aesKey_;
      if (ref instanceof String) {
        com.google.protobuf.ByteString b =
                com.google.protobuf.ByteString.copyFromUtf8(
                        (java.lang.String) ref);
        aesKey_ = b;
        return b;
      } else {
        return (com.google.protobuf.ByteString) ref;
      }
    }
    /**
     * <pre>
     *AES加密key
     * </pre>
     *
     * <code>string aes_key = 7;</code>
     * @param value The aesKey to set.
     * @return This builder for chaining.
     */
    public Builder setAesKey(
            java.lang.String value) {
      if (value == null) {
        throw new NullPointerException();
      }

      // Stores the String as given, after rejecting null; it is encoded only when the message is
      // written.
      aesKey_ = value;
      onChanged();
      return this;
    }
    /**
     * <pre>
     *AES加密key
     * </pre>
     *
     * <code>string aes_key = 7;</code>
     * @return This builder for chaining.
     */
    public Builder clearAesKey() {

      aesKey_ = getDefaultInstance().getAesKey();
      onChanged();
      return this;
    }
    /**
     * <pre>
     *AES加密key
     * </pre>
     *
     * <code>string aes_key = 7;</code>
     * @param value The bytes for aesKey to set.
     * @return This builder for chaining.
     */
    public Builder setAesKeyBytes(
            com.google.protobuf.ByteString value) {
      if (value == null) {
        throw new NullPointerException();
      }
      // Same UTF-8 check as setDeviceIdBytes, so a stored ByteString always decodes in getAesKey.
      checkByteStringIsUtf8(value);

      aesKey_ = value;
      onChanged();
      return this;
    }

    private int fileType_ ;
    /**
     * <code>int32 file_type = 8;</code>
     * @return The fileType.
     */
    @java.lang.Override
    public int getFileType() {
      return fileType_;
    }
    /**
     * <code>int32 file_type = 8;</code>
     * @param value The fileType to set.
     * @return This builder for chaining.
     */
    public Builder setFileType(int value) {

      fileType_ = value;
      onChanged();
      return this;
    }
    /**
     * <code>int32 file_type = 8;</code>
     * @return This builder for chaining.
     */
    public Builder clearFileType() {

      fileType_ = 0;
      onChanged();
      return this;
    }

    /**
     * Same two-slot scheme as serviceParams: the plain field until getOrderFieldBuilder creates
     * the builder, then the builder alone.
     */
    private OrderInfo order_;
    private com.google.protobuf.SingleFieldBuilderV3<
            OrderInfo, OrderInfo.Builder, OrderInfoOrBuilder> orderBuilder_;
    /**
     * <code>.CSCfgByUser.OrderInfo order = 9;</code>
     * @return Whether the order field is set.
     */
    @java.lang.Override
    public boolean hasOrder() {
      // A live order builder counts as set, even when it still holds only default values.
      return orderBuilder_ != null || order_ != null;
    }
    /**
     * <code>.CSCfgByUser.OrderInfo order = 9;</code>
     * @return The order.
     */
    @java.lang.Override
    public OrderInfo getOrder() {
      if (orderBuilder_ == null) {
        return order_ == null ? OrderInfo.getDefaultInstance() : order_;
      } else {
        return orderBuilder_.getMessage();
      }
    }
    /**
     * <code>.CSCfgByUser.OrderInfo order = 9;</code>
     */
    public Builder setOrder(OrderInfo value) {
      if (orderBuilder_ == null) {
        if (value == null) {
          throw new NullPointerException();
        }
        order_ = value;
        onChanged();
      } else {
        orderBuilder_.setMessage(value);
      }

      return this;
    }
    /**
     * <code>.CSCfgByUser.OrderInfo order = 9;</code>
     */
    public Builder setOrder(
            OrderInfo.Builder builderForValue) {
      if (orderBuilder_ == null) {
        order_ = builderForValue.build();
        onChanged();
      } else {
        orderBuilder_.setMessage(builderForValue.build());
      }

      return this;
    }
    /**
     * <code>.CSCfgByUser.OrderInfo order = 9;</code>
     */
    public Builder mergeOrder(OrderInfo value) {
      // Merges into a copy of the existing value when one is present; otherwise it adopts the
      // argument directly.
      if (orderBuilder_ == null) {
        if (order_ != null) {
          order_ =
                  OrderInfo.newBuilder(order_).mergeFrom(value).buildPartial();
        } else {
          order_ = value;
        }
        onChanged();
      } else {
        orderBuilder_.mergeFrom(value);
      }

      return this;
    }
    /**
     * <code>.CSCfgByUser.OrderInfo order = 9;</code>
     */
    public Builder clearOrder() {
      // Both branches leave hasOrder false; the else branch also drops the nested builder.
      if (orderBuilder_ == null) {
        order_ = null;
        onChanged();
      } else {
        order_ = null;
        orderBuilder_ = null;
      }

      return this;
    }
    /**
     * <code>.CSCfgByUser.OrderInfo order = 9;</code>
     */
    public OrderInfo.Builder getOrderBuilder() {

      // Forces builder mode for field 9, after which hasOrder reports true.
      onChanged();
      return getOrderFieldBuilder().getBuilder();
    }
    /**
     * <code>.CSCfgByUser.OrderInfo order = 9;</code>
     */
    @java.lang.Override
    public OrderInfoOrBuilder getOrderOrBuilder() {
      if (orderBuilder_ != null) {
        return orderBuilder_.getMessageOrBuilder();
      } else {
        return order_ == null ?
                OrderInfo.getDefaultInstance() : order_;
      }
    }
    /**
     * <code>.CSCfgByUser.OrderInfo order = 9;</code>
     */
    private com.google.protobuf.SingleFieldBuilderV3<
            OrderInfo, OrderInfo.Builder, OrderInfoOrBuilder>
    getOrderFieldBuilder() {
      // Seeds the builder from getOrder, which yields the default instance when unset, then nulls
      // order_ so the value lives only in the builder.
      if (orderBuilder_ == null) {
        orderBuilder_ = new com.google.protobuf.SingleFieldBuilderV3<
                OrderInfo, OrderInfo.Builder, OrderInfoOrBuilder>(
                getOrder(),
                getParentForChildren(),
                isClean());
        order_ = null;
      }
      return orderBuilder_;
    }

    /**
     * Starts as the immutable shared empty list; the first edit replaces it with a private copy.
     */
    private java.util.List<clouds.CSCfgByUser.ServiceParams> serviceParamsExt_ =
            java.util.Collections.emptyList();
    /**
     * Copy-on-write: copies into a new ArrayList only while bit 0x1 is clear, then sets the bit,
     * so later calls do nothing until buildPartial or a merge clears it again.
     */
    private void ensureServiceParamsExtIsMutable() {
      if (!((bitField0_ & 0x00000001) != 0)) {
        serviceParamsExt_ = new java.util.ArrayList<clouds.CSCfgByUser.ServiceParams>(serviceParamsExt_);
        bitField0_ |= 0x00000001;
      }
    }

    /**
     * Once created, holds the elements itself and serviceParamsExt_ is null, so every list method
     * checks this field before touching the plain list.
     */
    private com.google.protobuf.RepeatedFieldBuilderV3<
            clouds.CSCfgByUser.ServiceParams, clouds.CSCfgByUser.ServiceParams.Builder, clouds.CSCfgByUser.ServiceParamsOrBuilder> serviceParamsExtBuilder_;

    /**
     * <code>repeated .CSCfgByUser.ServiceParams serviceParamsExt = 10;</code>
     */
    @java.lang.Override
    public java.util.List<clouds.CSCfgByUser.ServiceParams> getServiceParamsExtList() {
      if (serviceParamsExtBuilder_ == null) {
        // Returns a read-only view, not a copy, so callers cannot edit the list without going
        // through methods that call onChanged.
        return java.util.Collections.unmodifiableList(serviceParamsExt_);
      } else {
        return serviceParamsExtBuilder_.getMessageList();
      }
    }
    /**
     * <code>repeated .CSCfgByUser.ServiceParams serviceParamsExt = 10;</code>
     */
    @java.lang.Override
    public int getServiceParamsExtCount() {
      if (serviceParamsExtBuilder_ == null) {
        return serviceParamsExt_.size();
      } else {
        return serviceParamsExtBuilder_.getCount();
      }
    }
    /**
     * <code>repeated .CSCfgByUser.ServiceParams serviceParamsExt = 10;</code>
     */
    @java.lang.Override
    public clouds.CSCfgByUser.ServiceParams getServiceParamsExt(int index) {
      if (serviceParamsExtBuilder_ == null) {
        return serviceParamsExt_.get(index);
      } else {
        return serviceParamsExtBuilder_.getMessage(index);
      }
    }
    /**
     * <code>repeated .CSCfgByUser.ServiceParams serviceParamsExt = 10;</code>
     */
    public Builder setServiceParamsExt(
            int index, clouds.CSCfgByUser.ServiceParams value) {
      // Index must lie within the current size; the list throws IndexOutOfBoundsException
      // otherwise. Null values are rejected before the list is copied.
      if (serviceParamsExtBuilder_ == null) {
        if (value == null) {
          throw new NullPointerException();
        }
        ensureServiceParamsExtIsMutable();
        serviceParamsExt_.set(index, value);
        onChanged();
      } else {
        serviceParamsExtBuilder_.setMessage(index, value);
      }
      return this;
    }
    /**
     * <code>repeated .CSCfgByUser.ServiceParams serviceParamsExt = 10;</code>
     */
    public Builder setServiceParamsExt(
            int index, clouds.CSCfgByUser.ServiceParams.Builder builderForValue) {
      if (serviceParamsExtBuilder_ == null) {
        ensureServiceParamsExtIsMutable();
        serviceParamsExt_.set(index, builderForValue.build());
        onChanged();
      } else {
        serviceParamsExtBuilder_.setMessage(index, builderForValue.build());
      }
      return this;
    }
    /**
     * <code>repeated .CSCfgByUser.ServiceParams serviceParamsExt = 10;</code>
     */
    public Builder addServiceParamsExt(clouds.CSCfgByUser.ServiceParams value) {
      if (serviceParamsExtBuilder_ == null) {
        if (value == null) {
          throw new NullPointerException();
        }
        // Copies a shared list before appending, so a message built earlier keeps its own
        // elements.
        ensureServiceParamsExtIsMutable();
        serviceParamsExt_.add(value);
        onChanged();
      } else {
        serviceParamsExtBuilder_.addMessage(value);
      }
      return this;
    }
    /**
     * <code>repeated .CSCfgByUser.ServiceParams serviceParamsExt = 10;</code>
     */
    public Builder addServiceParamsExt(
            int index, clouds.CSCfgByUser.ServiceParams value) {
      if (serviceParamsExtBuilder_ == null) {
        if (value == null) {
          throw new NullPointerException();
        }
        ensureServiceParamsExtIsMutable();
        // Inserts before the element now at index, shifting it and all later ones up by one.
        serviceParamsExt_.add(index, value);
        onChanged();
      } else {
        serviceParamsExtBuilder_.addMessage(index, value);
      }
      return this;
    }
    /**
     * <code>repeated .CSCfgByUser.ServiceParams serviceParamsExt = 10;</code>
     */
    public Builder addServiceParamsExt(
            clouds.CSCfgByUser.ServiceParams.Builder builderForValue) {
      if (serviceParamsExtBuilder_ == null) {
        ensureServiceParamsExtIsMutable();
        // The element is built now; later edits to builderForValue do not change the list.
        serviceParamsExt_.add(builderForValue.build());
        onChanged();
      } else {
        serviceParamsExtBuilder_.addMessage(builderForValue.build());
      }
      return this;
    }
    /**
     * <code>repeated .CSCfgByUser.ServiceParams serviceParamsExt = 10;</code>
     */
    public Builder addServiceParamsExt(
            int index, clouds.CSCfgByUser.ServiceParams.Builder builderForValue) {
      if (serviceParamsExtBuilder_ == null) {
        ensureServiceParamsExtIsMutable();
        serviceParamsExt_.add(index, builderForValue.build());
        onChanged();
      } else {
        serviceParamsExtBuilder_.addMessage(index, builderForValue.build());
      }
      return this;
    }
    /**
     * <code>repeated .CSCfgByUser.ServiceParams serviceParamsExt = 10;</code>
     */
    public Builder addAllServiceParamsExt(
            java.lang.Iterable<? extends clouds.CSCfgByUser.ServiceParams> values) {
      if (serviceParamsExtBuilder_ == null) {
        ensureServiceParamsExtIsMutable();
        // AbstractMessageLite.Builder.addAll rejects null elements with a NullPointerException.
        com.google.protobuf.AbstractMessageLite.Builder.addAll(
                values, serviceParamsExt_);
        onChanged();
      } else {
        serviceParamsExtBuilder_.addAllMessages(values);
      }
      return this;
    }
    /**
     * <code>repeated .CSCfgByUser.ServiceParams serviceParamsExt = 10;</code>
     */
    public Builder clearServiceParamsExt() {
      // Without a list builder, this restores the shared empty list and clears bit 0x1 so the next
      // edit copies again.
      if (serviceParamsExtBuilder_ == null) {
        serviceParamsExt_ = java.util.Collections.emptyList();
        bitField0_ = (bitField0_ & ~0x00000001);
        onChanged();
      } else {
        serviceParamsExtBuilder_.clear();
      }
      return this;
    }
    /**
     * <code>repeated .CSCfgByUser.ServiceParams serviceParamsExt = 10;</code>
     */
    public Builder removeServiceParamsExt(int index) {
      if (serviceParamsExtBuilder_ == null) {
        ensureServiceParamsExtIsMutable();
        // Removes the element at index and shifts later ones down by one; the index must exist.
        serviceParamsExt_.remove(index);
        onChanged();
      } else {
        serviceParamsExtBuilder_.remove(index);
      }
      return this;
    }
    /**
     * <code>repeated .CSCfgByUser.ServiceParams serviceParamsExt = 10;</code>
     */
    public clouds.CSCfgByUser.ServiceParams.Builder getServiceParamsExtBuilder(
            int index) {
      // Switches the list to builder mode for the rest of this builder's life; edits to the
      // returned element builder appear in the next build.
      return getServiceParamsExtFieldBuilder().getBuilder(index);
    }
    /**
     * <code>repeated .CSCfgByUser.ServiceParams serviceParamsExt = 10;</code>
     */
    @java.lang.Override
    public clouds.CSCfgByUser.ServiceParamsOrBuilder getServiceParamsExtOrBuilder(
            int index) {
      // Reads from whichever of the two stores currently holds the list.
      if (serviceParamsExtBuilder_ == null) {
        return serviceParamsExt_.get(index);  } else {
        return serviceParamsExtBuilder_.getMessageOrBuilder(index);
      }
    }
    /**
     * <code>repeated .CSCfgByUser.ServiceParams serviceParamsExt = 10;</code>
     */
    @java.lang.Override
    public java.util.List<? extends clouds.CSCfgByUser.ServiceParamsOrBuilder>
    getServiceParamsExtOrBuilderList() {
      if (serviceParamsExtBuilder_ != null) {
        return serviceParamsExtBuilder_.getMessageOrBuilderList();
      } else {
        return java.util.Collections.unmodifiableList(serviceParamsExt_);
      }
    }
    /**
     * <code>repeated .CSCfgByUser.ServiceParams serviceParamsExt = 10;</code>
     */
    public clouds.CSCfgByUser.ServiceParams.Builder addServiceParamsExtBuilder() {
      // Appends a default element right away and returns its builder, so the element is present in
      // the next build even if it is never edited.
      return getServiceParamsExtFieldBuilder().addBuilder(
              clouds.CSCfgByUser.ServiceParams.getDefaultInstance());
    }
    /**
     * <code>repeated .CSCfgByUser.ServiceParams serviceParamsExt = 10;</code>
     */
    public clouds.CSCfgByUser.ServiceParams.Builder addServiceParamsExtBuilder(
            int index) {
      return getServiceParamsExtFieldBuilder().addBuilder(
              index, clouds.CSCfgByUser.ServiceParams.getDefaultInstance());
    }
    /**
     * <code>repeated .CSCfgByUser.ServiceParams serviceParamsExt = 10;</code>
     */
    public java.util.List<clouds.CSCfgByUser.ServiceParams.Builder>
    getServiceParamsExtBuilderList() {
      return getServiceParamsExtFieldBuilder().getBuilderList();
    }
    private com.google.protobuf.RepeatedFieldBuilderV3<
            clouds.CSCfgByUser.ServiceParams, clouds.CSCfgByUser.ServiceParams.Builder, clouds.CSCfgByUser.ServiceParamsOrBuilder>
    getServiceParamsExtFieldBuilder() {
      if (serviceParamsExtBuilder_ == null) {
        // Passes the current list and whether this builder owns it (bit 0x1), so the list builder
        // knows whether it must copy before changing. The plain list is then nulled so only the
        // builder holds the elements.
        serviceParamsExtBuilder_ = new com.google.protobuf.RepeatedFieldBuilderV3<
                clouds.CSCfgByUser.ServiceParams, clouds.CSCfgByUser.ServiceParams.Builder, clouds.CSCfgByUser.ServiceParamsOrBuilder>(
                serviceParamsExt_,
                ((bitField0_ & 0x00000001) != 0),
                getParentForChildren(),
                isClean());
        serviceParamsExt_ = null;
      }
      return serviceParamsExtBuilder_;
    }

    /**
     * Starts as the shared empty IntList, which must be copied before any change.
     */
    private com.google.protobuf.Internal.IntList extServiceid_ = emptyIntList();
    private void ensureExtServiceidIsMutable() {
      if (!((bitField0_ & 0x00000002) != 0)) {
        // mutableCopy makes a private, growable copy, which is then flagged as owned with bit 0x2.
        extServiceid_ = mutableCopy(extServiceid_);
        bitField0_ |= 0x00000002;
      }
    }
    /**
     * <code>repeated int32 ext_serviceid = 11;</code>
     * @return A list containing the extServiceid.
     */
    @java.lang.Override
    public java.util.List<java.lang.Integer>
    getExtServiceidList() {
      // An owned list is handed out read-only so callers cannot bypass onChanged. A list that is
      // not owned is returned as is: it is the shared empty list or one taken from a message,
      // never this builder's private copy.
      return ((bitField0_ & 0x00000002) != 0) ?
              java.util.Collections.unmodifiableList(extServiceid_) : extServiceid_;
    }
    /**
     * <code>repeated int32 ext_serviceid = 11;</code>
     * @return The count of extServiceid.
     */
    @java.lang.Override
    public int getExtServiceidCount() {
      return extServiceid_.size();
    }
    /**
     * <code>repeated int32 ext_serviceid = 11;</code>
     * @param index The index of the element to return.
     * @return The extServiceid at the given index.
     */
    @java.lang.Override
    public int getExtServiceid(int index) {
      return extServiceid_.getInt(index);
    }
    /**
     * <code>repeated int32 ext_serviceid = 11;</code>
     * @param index The index to set the value at.
     * @param value The extServiceid to set.
     * @return This builder for chaining.
     */
    public Builder setExtServiceid(
            int index, int value) {
      // Copies a shared list first, so a message built earlier keeps its values. The index must
      // already exist.
      ensureExtServiceidIsMutable();
      extServiceid_.setInt(index, value);
      onChanged();
      return this;
    }
    /**
     * <code>repeated int32 ext_serviceid = 11;</code>
     * @param value The extServiceid to add.
     * @return This builder for chaining.
     */
    public Builder addExtServiceid(int value) {
      ensureExtServiceidIsMutable();
      extServiceid_.addInt(value);
      onChanged();
      return this;
    }
    /**
     * <code>repeated int32 ext_serviceid = 11;</code>
     * @param values The extServiceid to add.
     * @return This builder for chaining.
     */
    public Builder addAllExtServiceid(
            java.lang.Iterable<? extends java.lang.Integer> values) {
      ensureExtServiceidIsMutable();
      // Copies a shared list, then appends every value from the iterable in order.
      com.google.protobuf.AbstractMessageLite.Builder.addAll(
              values, extServiceid_);
      onChanged();
      return this;
    }
    /**
     * <code>repeated int32 ext_serviceid = 11;</code>
     * @return This builder for chaining.
     */
    public Builder clearExtServiceid() {
      // Restores the shared empty list and clears bit 0x2, marking it as shared again.
      extServiceid_ = emptyIntList();
      bitField0_ = (bitField0_ & ~0x00000002);
      onChanged();
      return this;
    }

    private int flowStatus_ ;
    /**
     * <code>int32 flow_status = 12;</code>
     * @return The flowStatus.
     */
    @java.lang.Override
    public int getFlowStatus() {
      return flowStatus_;
    }
    /**
     * <code>int32 flow_status = 12;</code>
     * @param value The flowStatus to set.
     * @return This builder for chaining.
     */
    public Builder setFlowStatus(int value) {

      // Any int is accepted; 0 behaves exactly like clearFlowStatus when the message is built.
      flowStatus_ = value;
      onChanged();
      return this;
    }
    /**
     * <code>int32 flow_status = 12;</code>
     * @return This builder for chaining.
     */
    public Builder clearFlowStatus() {

      flowStatus_ = 0;
      onChanged();
      return this;
    }
    @java.lang.Override
    public final Builder setUnknownFields(
            final com.google.protobuf.UnknownFieldSet unknownFields) {
      // Replaces this builder's whole set of unknown fields.
      return super.setUnknownFields(unknownFields);
    }

    @java.lang.Override
    public final Builder mergeUnknownFields(
            final com.google.protobuf.UnknownFieldSet unknownFields) {
      // Merges the given unknown fields into the ones this builder already holds, the step
      // mergeFrom uses for the other message's unrecognised data.
      return super.mergeUnknownFields(unknownFields);
    }

    // @@protoc_insertion_point(builder_scope:CSCfgByUser.ServiceInfo)
  }

  // @@protoc_insertion_point(class_scope:CSCfgByUser.ServiceInfo)
  private static final clouds.CSCfgByUser.ServiceInfo DEFAULT_INSTANCE;
  static {
    // Built once when the class loads, with every field empty or zero. toBuilder, newBuilder and
    // the typed mergeFrom compare against it by identity.
    DEFAULT_INSTANCE = new clouds.CSCfgByUser.ServiceInfo();
  }

  public static clouds.CSCfgByUser.ServiceInfo getDefaultInstance() {
    // Returns the single shared empty instance, the value every getter for an unset field of this
    // type yields.
    return DEFAULT_INSTANCE;
  }

  /**
   * Each parsePartialFrom call runs the stream constructor on a new instance; the parseFrom
   * methods build on it and add their checks on the result.
   */
  private static final com.google.protobuf.Parser<ServiceInfo>
          PARSER = new com.google.protobuf.AbstractParser<ServiceInfo>() {
    @java.lang.Override
    public ServiceInfo parsePartialFrom(
            com.google.protobuf.CodedInputStream input,
            com.google.protobuf.ExtensionRegistryLite extensionRegistry)
            throws com.google.protobuf.InvalidProtocolBufferException {
      // A parse error surfaces with the partial instance attached, as set in the stream
      // constructor.
      return new ServiceInfo(input, extensionRegistry);
    }
  };

  /**
   * Static access to the same parser, in the way the readMessage calls above use
   * ServiceParams.parser and OrderInfo.parser for nested fields.
   */
  public static com.google.protobuf.Parser<ServiceInfo> parser() {
    return PARSER;
  }

  @java.lang.Override
  public com.google.protobuf.Parser<ServiceInfo> getParserForType() {
    // Returns the same shared parser as parser(), for callers holding only an instance.
    return PARSER;
  }

  @java.lang.Override
  public clouds.CSCfgByUser.ServiceInfo getDefaultInstanceForType() {
    // Returns the same shared DEFAULT_INSTANCE, for callers holding only an instance.
    return DEFAULT_INSTANCE;
  }

}
