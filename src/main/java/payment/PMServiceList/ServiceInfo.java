/*
 * Holds one service record as an immutable protobuf message: a service id and a preceding-service
 * string, a run of int32/int64 scalars, and three nested messages (BindInfo, ServiceOrderInfo,
 * ServiceSkuInfo). Bytes come in through the static parseFrom and parseDelimitedFrom overloads,
 * all of which reach PARSER and then the private stream constructor, which reads tag by tag. Bytes
 * go out through writeTo, with getSerializedSize kept in step with it; both skip zero numbers,
 * empty strings and absent nested messages. Builder collects values and buildPartial copies them
 * into a fresh instance. The two string fields switch lazily between String and ByteString form,
 * and the size and hash are cached once computed.
 */
package payment.PMServiceList;

import com.google.protobuf.AbstractParser;
import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.Descriptors;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageV3;
import com.google.protobuf.Internal;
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
 * Protobuf type {@code PMServiceList.ServiceInfo}
 */
public final class ServiceInfo extends
        GeneratedMessageV3 implements
        ServiceInfoOrBuilder {
  private static final long serialVersionUID = 0L;

  /**
   * Used only by Builder.buildPartial. It sets no field of its own, so every field keeps the Java
   * default until buildPartial copies the builder's values in after this call. The unknown fields
   * come from the builder through the superclass constructor.
   */
  private ServiceInfo(GeneratedMessageV3.Builder<?> builder) {
    super(builder);
  }

  /**
   * Both strings start as "" rather than null because the string getters cast whatever the field
   * holds. A null would fail the String test, be cast to ByteString and then fail on toStringUtf8.
   * Numbers stay 0 and nested messages stay null, which the getters report as default instances.
   * The default instance, newInstance and the parsing constructor all start from this state.
   */
  private ServiceInfo() {
    serviceId_ = "";
    preService_ = "";
  }

  /**
   * Returns a new empty message in the same state as DEFAULT_INSTANCE but as a separate object,
   * for use by the protobuf runtime.
   */
  @Override
  @SuppressWarnings({"unused"})
  protected Object newInstance(
          UnusedPrivateParameter unused) {
    return new ServiceInfo();
  }

  /**
   * After parsing, holds the set captured by the stream constructor. After a build, holds the set
   * passed on from the builder through the superclass constructor.
   */
  @Override
  public final UnknownFieldSet getUnknownFields() {
    return this.unknownFields;
  }

  /**
   * Each tag is the field number shifted left three bits, OR'd with the wire type. For example,
   * string field 1 arrives as (1<<3)|2 = 10 and varint field 2 arrives as (2<<3)|0 = 16. When a
   * scalar field appears twice, the later value overwrites the earlier one. When a nested message
   * field appears twice, the two occurrences are merged. Fields missing from the input keep the
   * defaults set by this().
   */
  private ServiceInfo(
          CodedInputStream input,
          ExtensionRegistryLite extensionRegistry)
          throws InvalidProtocolBufferException {
    this();
    // The registry is checked even though no case below reads an extension, so a null registry
    // fails before any byte is consumed.
    if (extensionRegistry == null) {
      throw new NullPointerException();
    }
    // Unknown tags are gathered in a local builder and attached in the finally block. This means a
    // message handed out by a failed parse still carries whatever unknown data was read before the
    // error.
    UnknownFieldSet.Builder unknownFields =
            UnknownFieldSet.newBuilder();
    try {
      boolean done = false;
      while (!done) {
        // readTag returns 0 when the input or the current length limit is used up, and that 0 ends
        // the loop below.
        int tag = input.readTag();
        switch (tag) {
          case 0:
            done = true;
            break;
          // Field 1, wire type 2: (1<<3)|2 = 10. readStringRequireUtf8 throws
          // InvalidProtocolBufferException on malformed UTF-8, so the field is stored as a decoded
          // String from the start.
          case 10: {
            String s = input.readStringRequireUtf8();

            serviceId_ = s;
            break;
          }
          case 16: {

            // int32 values arrive as varints. A negative value such as -1 is sign-extended and
            // takes ten bytes on the wire, but it reads back as the same int.
            serviceType_ = input.readInt32();
            break;
          }
          // Fields 3 to 10 follow the same pattern with wire type 0. For example, field 3 is 3<<3
          // = 24 and field 10 is 10<<3 = 80.
          case 24: {

            serviceGroup_ = input.readInt32();
            break;
          }
          // Field 4 is read as a 64-bit varint, so values beyond the int range fit without loss.
          case 32: {

            expiredTime_ = input.readInt64();
            break;
          }
          case 40: {

            isGift_ = input.readInt32();
            break;
          }
          case 48: {

            noExpired_ = input.readInt32();
            break;
          }
          case 56: {

            status_ = input.readInt32();
            break;
          }
          case 64: {

            canBind_ = input.readInt32();
            break;
          }
          case 72: {

            grade_ = input.readInt32();
            break;
          }
          case 80: {

            subordinate_ = input.readInt32();
            break;
          }
          // Field 11, length-delimited: (11<<3)|2 = 90, read and validated the same way as field
          // 1.
          case 90: {
            String s = input.readStringRequireUtf8();

            preService_ = s;
            break;
          }
          // Field 12: (12<<3)|2 = 98. If an earlier occurrence already set bindInfo_, the new one
          // is merged onto it through a builder instead of replacing it. So two fragments carrying
          // different BindInfo fields end up combined in one value.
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
          // Field 13: (13<<3)|2 = 106. A repeated occurrence is merged onto the earlier
          // ServiceOrderInfo in the same way as field 12.
          case 106: {
            ServiceOrderInfo.Builder subBuilder = null;
            if (orderInfo_ != null) {
              subBuilder = orderInfo_.toBuilder();
            }
            orderInfo_ = input.readMessage(ServiceOrderInfo.parser(), extensionRegistry);
            if (subBuilder != null) {
              subBuilder.mergeFrom(orderInfo_);
              orderInfo_ = subBuilder.buildPartial();
            }

            break;
          }
          // Field 14: (14<<3)|2 = 114. A repeated occurrence is merged onto the earlier
          // ServiceSkuInfo.
          case 114: {
            ServiceSkuInfo.Builder subBuilder = null;
            if (skuInfo_ != null) {
              subBuilder = skuInfo_.toBuilder();
            }
            skuInfo_ = input.readMessage(ServiceSkuInfo.parser(), extensionRegistry);
            if (subBuilder != null) {
              subBuilder.mergeFrom(skuInfo_);
              skuInfo_ = subBuilder.buildPartial();
            }

            break;
          }
          // Field 15 as a varint: 15<<3 = 120, read as int64 like field 4.
          case 120: {

            startTime_ = input.readInt64();
            break;
          }
          // Field 16: 16<<3 = 128. This is the first tag that does not fit in one varint byte, so
          // fields 16 and 17 cost two tag bytes each on the wire.
          case 128: {

            expired_ = input.readInt32();
            break;
          }
          // Field 17: 17<<3 = 136, read as int32.
          case 136: {

            serviceMode_ = input.readInt32();
            break;
          }
          // Any other tag lands here. That includes a known field number sent with an unexpected
          // wire type, such as field 2 arriving as (2<<3)|2 = 18. parseUnknownField stores the
          // field in unknownFields and returns false only on an end-group tag, which stops the
          // loop the same way a 0 tag does.
          default: {
            if (!parseUnknownField(
                    input, unknownFields, extensionRegistry, tag)) {
              done = true;
            }
            break;
          }
        }
      }
    } catch (InvalidProtocolBufferException e) {
      // Attaches this partly filled message to the exception. Builder.mergeFrom(CodedInputStream,
      // ...) recovers it from there and keeps the fields read so far.
      throw e.setUnfinishedMessage(this);
    } catch (IOException e) {
      // Other I/O failures are wrapped so that this constructor, and PARSER.parsePartialFrom, only
      // throw InvalidProtocolBufferException, still with the partial message attached.
      throw new InvalidProtocolBufferException(e)
              .setUnfinishedMessage(this);
    } finally {
      // Runs on success and on failure alike, so unknownFields is never left unset on a returned
      // or attached message.
      this.unknownFields = unknownFields.build();
      makeExtensionsImmutable();
    }
  }

  /**
   * The descriptor lives in PMServiceListProto. hashCode mixes it in, and reflection-based access
   * looks fields up through it.
   */
  public static final Descriptors.Descriptor
  getDescriptor() {
    return PMServiceListProto.internal_static_PMServiceList_ServiceInfo_descriptor;
  }

  @Override
  protected FieldAccessorTable
  internalGetFieldAccessorTable() {
    // Binds the descriptor's fields to this class's getters and the Builder's setters on first
    // use. setField, clearField and the other reflective builder calls depend on this table.
    return PMServiceListProto.internal_static_PMServiceList_ServiceInfo_fieldAccessorTable
            .ensureFieldAccessorsInitialized(
                    ServiceInfo.class, ServiceInfo.Builder.class);
  }

  /**
   * The field number constants match the numbers encoded in the tags above and in writeTo, and
   * hashCode mixes them in ahead of each value.
   */
  public static final int SERVICE_ID_FIELD_NUMBER = 1;
  /**
   * Holds either a String or a ByteString of the same text. The getters below swap the cached form
   * on demand. The field is volatile so a form written by one thread is fully visible to another
   * thread reading it.
   */
  private volatile Object serviceId_;

  /**
   * <code>string service_id = 1;</code>
   */
  public String getServiceId() {
    // Returns the String form, decoding UTF-8 only when the field currently holds bytes, as it
    // does after getServiceIdBytes or when the builder was given bytes. The decoded String
    // replaces the bytes, so later calls return it directly.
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
   * <code>string service_id = 1;</code>
   */
  public ByteString
  getServiceIdBytes() {
    // The reverse of getServiceId: encodes the String once and caches the ByteString. For example,
    // "ab" becomes a two-byte ByteString. writeTo and getSerializedSize call this method, so after
    // serializing, the field holds bytes until getServiceId is called again.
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

  public static final int SERVICE_TYPE_FIELD_NUMBER = 2;
  /**
   * Like every scalar here, 0 also means unset: writeTo and getSerializedSize skip it, and
   * Builder.mergeFrom never copies a 0 over a non-zero value.
   */
  private int serviceType_;

  /**
   * <pre>
   * 服务类型
   * </pre>
   *
   * <code>int32 service_type = 2;</code>
   */
  public int getServiceType() {
    return serviceType_;
  }

  public static final int SERVICE_GROUP_FIELD_NUMBER = 3;
  private int serviceGroup_;

  /**
   * <pre>
   * 服务组id
   * </pre>
   *
   * <code>int32 service_group = 3;</code>
   */
  public int getServiceGroup() {
    return serviceGroup_;
  }

  public static final int EXPIRED_TIME_FIELD_NUMBER = 4;
  /**
   * An int64 field. hashCode folds it to an int with Internal.hashLong, and it is written with
   * writeInt64 only when not 0L.
   */
  private long expiredTime_;

  /**
   * <pre>
   * 过期时间
   * </pre>
   *
   * <code>int64 expired_time = 4;</code>
   */
  public long getExpiredTime() {
    return expiredTime_;
  }

  public static final int IS_GIFT_FIELD_NUMBER = 5;
  private int isGift_;

  /**
   * <pre>
   * 是否是赠送
   * </pre>
   *
   * <code>int32 is_gift = 5;</code>
   */
  public int getIsGift() {
    return isGift_;
  }

  public static final int NO_EXPIRED_FIELD_NUMBER = 6;
  private int noExpired_;

  /**
   * <pre>
   * 是否永不过期
   * </pre>
   *
   * <code>int32 no_expired = 6;</code>
   */
  public int getNoExpired() {
    return noExpired_;
  }

  public static final int STATUS_FIELD_NUMBER = 7;
  private int status_;

  /**
   * <code>int32 status = 7;</code>
   */
  public int getStatus() {
    return status_;
  }

  public static final int CAN_BIND_FIELD_NUMBER = 8;
  private int canBind_;

  /**
   * <pre>
   * 是否能绑定
   * </pre>
   *
   * <code>int32 can_bind = 8;</code>
   */
  public int getCanBind() {
    return canBind_;
  }

  public static final int GRADE_FIELD_NUMBER = 9;
  private int grade_;

  /**
   * <pre>
   * 阶位
   * </pre>
   *
   * <code>int32 grade = 9;</code>
   */
  public int getGrade() {
    return grade_;
  }

  public static final int SUBORDINATE_FIELD_NUMBER = 10;
  private int subordinate_;

  /**
   * <pre>
   * 隶属
   * </pre>
   *
   * <code>int32 subordinate = 10;</code>
   */
  public int getSubordinate() {
    return subordinate_;
  }

  public static final int PRE_SERVICE_FIELD_NUMBER = 11;
  /**
   * Same two-form String/ByteString caching as serviceId_, written to the wire as field 11.
   */
  private volatile Object preService_;

  /**
   * <code>string pre_service = 11;</code>
   */
  public String getPreService() {
    // Decodes cached bytes to a String once and keeps the String, mirroring getServiceId.
    Object ref = preService_;
    if (ref instanceof String) {
      return (String) ref;
    } else {
      ByteString bs =
              (ByteString) ref;
      String s = bs.toStringUtf8();
      preService_ = s;
      return s;
    }
  }

  /**
   * <code>string pre_service = 11;</code>
   */
  public ByteString
  getPreServiceBytes() {
    // Encodes the String to UTF-8 bytes once and keeps them, mirroring getServiceIdBytes.
    Object ref = preService_;
    if (ref instanceof String) {
      ByteString b =
              ByteString.copyFromUtf8(
                      (String) ref);
      preService_ = b;
      return b;
    } else {
      return (ByteString) ref;
    }
  }

  public static final int BIND_INFO_FIELD_NUMBER = 12;
  /**
   * Unlike the scalars, presence is tracked by null: null means absent. A non-null value, even one
   * equal to BindInfo's default instance, counts as present.
   */
  private BindInfo bindInfo_;

  /**
   * <pre>
   * 绑定信息
   * </pre>
   *
   * <code>.common.BindInfo bind_info = 12;</code>
   */
  public boolean hasBindInfo() {
    // Tells absent apart from present-but-empty. If the field was set to BindInfo's default
    // instance, this returns true and writeTo emits field 12 with zero length.
    return bindInfo_ != null;
  }

  /**
   * <pre>
   * 绑定信息
   * </pre>
   *
   * <code>.common.BindInfo bind_info = 12;</code>
   */
  public BindInfo getBindInfo() {
    // Never returns null. When the field is absent it returns the shared default instance, so
    // callers must use hasBindInfo rather than a null check to detect absence.
    return bindInfo_ == null ? BindInfo.getDefaultInstance() : bindInfo_;
  }

  /**
   * <pre>
   * 绑定信息
   * </pre>
   *
   * <code>.common.BindInfo bind_info = 12;</code>
   */
  public BindInfoOrBuilder getBindInfoOrBuilder() {
    // The message is immutable, so the message itself serves as its read-only OrBuilder view.
    return getBindInfo();
  }

  public static final int ORDER_INFO_FIELD_NUMBER = 13;
  /**
   * Absent when null. It is filled by the parsing constructor at tag 106 or copied over by
   * buildPartial.
   */
  private ServiceOrderInfo orderInfo_;

  /**
   * <pre>
   * 订单信息
   * </pre>
   *
   * <code>.PMServiceList.ServiceOrderInfo order_info = 13;</code>
   */
  public boolean hasOrderInfo() {
    return orderInfo_ != null;
  }

  /**
   * <pre>
   * 订单信息
   * </pre>
   *
   * <code>.PMServiceList.ServiceOrderInfo order_info = 13;</code>
   */
  public ServiceOrderInfo getOrderInfo() {
    // Falls back to ServiceOrderInfo's default instance, so it never returns null. Pair it with
    // hasOrderInfo to detect absence.
    return orderInfo_ == null ? ServiceOrderInfo.getDefaultInstance() : orderInfo_;
  }

  /**
   * <pre>
   * 订单信息
   * </pre>
   *
   * <code>.PMServiceList.ServiceOrderInfo order_info = 13;</code>
   */
  public ServiceOrderInfoOrBuilder getOrderInfoOrBuilder() {
    return getOrderInfo();
  }

  public static final int SKU_INFO_FIELD_NUMBER = 14;
  /**
   * Absent when null. It is filled from tag 114 or by buildPartial, like the other two nested
   * fields.
   */
  private ServiceSkuInfo skuInfo_;

  /**
   * <pre>
   * sku信息
   * </pre>
   *
   * <code>.PMServiceList.ServiceSkuInfo sku_info = 14;</code>
   */
  public boolean hasSkuInfo() {
    return skuInfo_ != null;
  }

  /**
   * <pre>
   * sku信息
   * </pre>
   *
   * <code>.PMServiceList.ServiceSkuInfo sku_info = 14;</code>
   */
  public ServiceSkuInfo getSkuInfo() {
    // Returns ServiceSkuInfo's default instance when absent and the stored message otherwise.
    return skuInfo_ == null ? ServiceSkuInfo.getDefaultInstance() : skuInfo_;
  }

  /**
   * <pre>
   * sku信息
   * </pre>
   *
   * <code>.PMServiceList.ServiceSkuInfo sku_info = 14;</code>
   */
  public ServiceSkuInfoOrBuilder getSkuInfoOrBuilder() {
    return getSkuInfo();
  }

  public static final int START_TIME_FIELD_NUMBER = 15;
  /**
   * An int64 like expiredTime_. It is written as field 15 only when not 0L.
   */
  private long startTime_;

  /**
   * <pre>
   * 开始时间
   * </pre>
   *
   * <code>int64 start_time = 15;</code>
   */
  public long getStartTime() {
    return startTime_;
  }

  public static final int EXPIRED_FIELD_NUMBER = 16;
  /**
   * Written as field 16, whose two-byte tag makes it cost one byte more than fields 1 to 15 for
   * the same value.
   */
  private int expired_;

  /**
   * <pre>
   * 是否已经过期
   * </pre>
   *
   * <code>int32 expired = 16;</code>
   */
  public int getExpired() {
    return expired_;
  }

  public static final int SERVICEMODE_FIELD_NUMBER = 17;
  private int serviceMode_;

  /**
   * <pre>
   * 服务模式
   * </pre>
   *
   * <code>int32 ServiceMode = 17;</code>
   */
  public int getServiceMode() {
    return serviceMode_;
  }

  /**
   * Caches the initialization check: -1 means not computed, 1 means true, 0 means false.
   */
  private byte memoizedIsInitialized = -1;

  @Override
  public final boolean isInitialized() {
    // No field here is checked, so the first call stores 1 and every call returns true. As a
    // result, build and the parseFrom overloads never reject a message for missing fields.
    byte isInitialized = memoizedIsInitialized;
    if (isInitialized == 1) return true;
    if (isInitialized == 0) return false;

    memoizedIsInitialized = 1;
    return true;
  }

  /**
   * Writes fields in ascending field-number order, skipping defaults, then re-emits unknownFields.
   * This lets data from a wider schema survive a parse-and-write round trip. For example,
   * serviceType 5 alone produces the two bytes 0x10 0x05.
   */
  @Override
  public void writeTo(CodedOutputStream output)
          throws IOException {
    // Tests emptiness on the byte form. This also caches the ByteString in serviceId_, so
    // writeString receives bytes that are already encoded and does not encode the text a second
    // time.
    if (!getServiceIdBytes().isEmpty()) {
      GeneratedMessageV3.writeString(output, 1, serviceId_);
    }
    if (serviceType_ != 0) {
      output.writeInt32(2, serviceType_);
    }
    if (serviceGroup_ != 0) {
      output.writeInt32(3, serviceGroup_);
    }
    if (expiredTime_ != 0L) {
      output.writeInt64(4, expiredTime_);
    }
    if (isGift_ != 0) {
      output.writeInt32(5, isGift_);
    }
    if (noExpired_ != 0) {
      output.writeInt32(6, noExpired_);
    }
    if (status_ != 0) {
      output.writeInt32(7, status_);
    }
    if (canBind_ != 0) {
      output.writeInt32(8, canBind_);
    }
    if (grade_ != 0) {
      output.writeInt32(9, grade_);
    }
    if (subordinate_ != 0) {
      output.writeInt32(10, subordinate_);
    }
    if (!getPreServiceBytes().isEmpty()) {
      GeneratedMessageV3.writeString(output, 11, preService_);
    }
    // A nested message is written whenever it is non-null, even if empty, so presence survives the
    // round trip. The nested message's own getSerializedSize supplies the length prefix.
    if (bindInfo_ != null) {
      output.writeMessage(12, getBindInfo());
    }
    if (orderInfo_ != null) {
      output.writeMessage(13, getOrderInfo());
    }
    if (skuInfo_ != null) {
      output.writeMessage(14, getSkuInfo());
    }
    if (startTime_ != 0L) {
      output.writeInt64(15, startTime_);
    }
    if (expired_ != 0) {
      output.writeInt32(16, expired_);
    }
    if (serviceMode_ != 0) {
      output.writeInt32(17, serviceMode_);
    }
    // Unknown fields always go last, after field 17, whatever their numbers.
    unknownFields.writeTo(output);
  }

  @Override
  public int getSerializedSize() {
    // Caches the size in memoizedSize, with -1 meaning not computed. The cache stays valid because
    // fields do not change after construction; the string form swaps do not change the byte count.
    int size = memoizedSize;
    if (size != -1) return size;

    // Each condition must match its counterpart in writeTo. Otherwise the length prefixes written
    // for this message when nested, or in delimited form, would disagree with the bytes actually
    // written. For example, serviceType 5 adds computeInt32Size(2, 5) = 1 tag byte + 1 value byte
    // = 2, and serviceType -1 adds 1 + 10 = 11.
    size = 0;
    if (!getServiceIdBytes().isEmpty()) {
      size += GeneratedMessageV3.computeStringSize(1, serviceId_);
    }
    if (serviceType_ != 0) {
      size += CodedOutputStream
              .computeInt32Size(2, serviceType_);
    }
    if (serviceGroup_ != 0) {
      size += CodedOutputStream
              .computeInt32Size(3, serviceGroup_);
    }
    if (expiredTime_ != 0L) {
      size += CodedOutputStream
              .computeInt64Size(4, expiredTime_);
    }
    if (isGift_ != 0) {
      size += CodedOutputStream
              .computeInt32Size(5, isGift_);
    }
    if (noExpired_ != 0) {
      size += CodedOutputStream
              .computeInt32Size(6, noExpired_);
    }
    if (status_ != 0) {
      size += CodedOutputStream
              .computeInt32Size(7, status_);
    }
    if (canBind_ != 0) {
      size += CodedOutputStream
              .computeInt32Size(8, canBind_);
    }
    if (grade_ != 0) {
      size += CodedOutputStream
              .computeInt32Size(9, grade_);
    }
    if (subordinate_ != 0) {
      size += CodedOutputStream
              .computeInt32Size(10, subordinate_);
    }
    // Like field 1, this uses the byte form both for the emptiness test and, through
    // computeStringSize, for the length. The byte form counts UTF-8 bytes, not Java chars.
    if (!getPreServiceBytes().isEmpty()) {
      size += GeneratedMessageV3.computeStringSize(11, preService_);
    }
    if (bindInfo_ != null) {
      size += CodedOutputStream
              .computeMessageSize(12, getBindInfo());
    }
    if (orderInfo_ != null) {
      size += CodedOutputStream
              .computeMessageSize(13, getOrderInfo());
    }
    if (skuInfo_ != null) {
      size += CodedOutputStream
              .computeMessageSize(14, getSkuInfo());
    }
    if (startTime_ != 0L) {
      size += CodedOutputStream
              .computeInt64Size(15, startTime_);
    }
    if (expired_ != 0) {
      size += CodedOutputStream
              .computeInt32Size(16, expired_);
    }
    if (serviceMode_ != 0) {
      size += CodedOutputStream
              .computeInt32Size(17, serviceMode_);
    }
    // The unknown fields count too, since writeTo emits them.
    size += unknownFields.getSerializedSize();
    memoizedSize = size;
    return size;
  }

  @Override
  public boolean equals(final Object obj) {
    // Identity is checked first as a shortcut. An object of another type is handed to the
    // superclass comparison instead of simply returning false.
    if (obj == this) {
      return true;
    }
    if (!(obj instanceof ServiceInfo)) {
      return super.equals(obj);
    }
    ServiceInfo other = (ServiceInfo) obj;

    // Compares through the getters, so a String held by one message and a ByteString holding the
    // same text in the other still compare equal.
    if (!getServiceId()
            .equals(other.getServiceId())) return false;
    if (getServiceType()
            != other.getServiceType()) return false;
    if (getServiceGroup()
            != other.getServiceGroup()) return false;
    if (getExpiredTime()
            != other.getExpiredTime()) return false;
    if (getIsGift()
            != other.getIsGift()) return false;
    if (getNoExpired()
            != other.getNoExpired()) return false;
    if (getStatus()
            != other.getStatus()) return false;
    if (getCanBind()
            != other.getCanBind()) return false;
    if (getGrade()
            != other.getGrade()) return false;
    if (getSubordinate()
            != other.getSubordinate()) return false;
    if (!getPreService()
            .equals(other.getPreService())) return false;
    // Presence must match before contents are compared. An absent field and a present empty
    // message are therefore unequal, in line with writeTo, which writes the latter but not the
    // former.
    if (hasBindInfo() != other.hasBindInfo()) return false;
    if (hasBindInfo()) {
      if (!getBindInfo()
              .equals(other.getBindInfo())) return false;
    }
    if (hasOrderInfo() != other.hasOrderInfo()) return false;
    if (hasOrderInfo()) {
      if (!getOrderInfo()
              .equals(other.getOrderInfo())) return false;
    }
    if (hasSkuInfo() != other.hasSkuInfo()) return false;
    if (hasSkuInfo()) {
      if (!getSkuInfo()
              .equals(other.getSkuInfo())) return false;
    }
    if (getStartTime()
            != other.getStartTime()) return false;
    if (getExpired()
            != other.getExpired()) return false;
    if (getServiceMode()
            != other.getServiceMode()) return false;
    // Unknown fields take part, so two messages whose known fields agree but which were parsed
    // from inputs with different unknown data are unequal.
    if (!unknownFields.equals(other.unknownFields)) return false;
    return true;
  }

  @Override
  public int hashCode() {
    // memoizedHashCode uses 0 to mean not yet computed, so a computed hash of exactly 0 is simply
    // recomputed on each call.
    if (memoizedHashCode != 0) {
      return memoizedHashCode;
    }
    // Starts at 41, mixes in the descriptor times 19, then for each field multiplies by 37 and
    // adds the field number, then multiplies by 53 and adds the value's hash. For example, after
    // the descriptor step the value is 19*41 + descriptorHash = 779 + descriptorHash.
    int hash = 41;
    hash = (19 * hash) + getDescriptor().hashCode();
    hash = (37 * hash) + SERVICE_ID_FIELD_NUMBER;
    hash = (53 * hash) + getServiceId().hashCode();
    hash = (37 * hash) + SERVICE_TYPE_FIELD_NUMBER;
    hash = (53 * hash) + getServiceType();
    hash = (37 * hash) + SERVICE_GROUP_FIELD_NUMBER;
    hash = (53 * hash) + getServiceGroup();
    hash = (37 * hash) + EXPIRED_TIME_FIELD_NUMBER;
    // Internal.hashLong folds the 64-bit value into an int by XOR-ing its high 32 bits onto its
    // low 32 bits.
    hash = (53 * hash) + Internal.hashLong(
            getExpiredTime());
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
    hash = (37 * hash) + SUBORDINATE_FIELD_NUMBER;
    hash = (53 * hash) + getSubordinate();
    hash = (37 * hash) + PRE_SERVICE_FIELD_NUMBER;
    hash = (53 * hash) + getPreService().hashCode();
    // Nested fields are mixed in only when present, matching equals, where presence has to agree.
    // Scalars are always mixed in, including 0.
    if (hasBindInfo()) {
      hash = (37 * hash) + BIND_INFO_FIELD_NUMBER;
      hash = (53 * hash) + getBindInfo().hashCode();
    }
    if (hasOrderInfo()) {
      hash = (37 * hash) + ORDER_INFO_FIELD_NUMBER;
      hash = (53 * hash) + getOrderInfo().hashCode();
    }
    if (hasSkuInfo()) {
      hash = (37 * hash) + SKU_INFO_FIELD_NUMBER;
      hash = (53 * hash) + getSkuInfo().hashCode();
    }
    hash = (37 * hash) + START_TIME_FIELD_NUMBER;
    hash = (53 * hash) + Internal.hashLong(
            getStartTime());
    hash = (37 * hash) + EXPIRED_FIELD_NUMBER;
    hash = (53 * hash) + getExpired();
    hash = (37 * hash) + SERVICEMODE_FIELD_NUMBER;
    hash = (53 * hash) + getServiceMode();
    // Unknown fields are mixed in last, with multiplier 29, because equals compares them too.
    hash = (29 * hash) + unknownFields.hashCode();
    memoizedHashCode = hash;
    return hash;
  }

  public static ServiceInfo parseFrom(
          ByteBuffer data)
          throws InvalidProtocolBufferException {
    // Every in-memory overload delegates to PARSER. PARSER runs the stream constructor through
    // parsePartialFrom and then checks isInitialized, which here always passes. Malformed bytes
    // raise InvalidProtocolBufferException.
    return PARSER.parseFrom(data);
  }

  public static ServiceInfo parseFrom(
          ByteBuffer data,
          ExtensionRegistryLite extensionRegistry)
          throws InvalidProtocolBufferException {
    return PARSER.parseFrom(data, extensionRegistry);
  }

  public static ServiceInfo parseFrom(
          ByteString data)
          throws InvalidProtocolBufferException {
    return PARSER.parseFrom(data);
  }

  public static ServiceInfo parseFrom(
          ByteString data,
          ExtensionRegistryLite extensionRegistry)
          throws InvalidProtocolBufferException {
    return PARSER.parseFrom(data, extensionRegistry);
  }

  public static ServiceInfo parseFrom(byte[] data)
          throws InvalidProtocolBufferException {
    return PARSER.parseFrom(data);
  }

  public static ServiceInfo parseFrom(
          byte[] data,
          ExtensionRegistryLite extensionRegistry)
          throws InvalidProtocolBufferException {
    return PARSER.parseFrom(data, extensionRegistry);
  }

  public static ServiceInfo parseFrom(InputStream input)
          throws IOException {
    // Goes through parseWithIOException so that a plain I/O failure from the stream reaches the
    // caller as the original IOException rather than wrapped in InvalidProtocolBufferException.
    return GeneratedMessageV3
            .parseWithIOException(PARSER, input);
  }

  public static ServiceInfo parseFrom(
          InputStream input,
          ExtensionRegistryLite extensionRegistry)
          throws IOException {
    return GeneratedMessageV3
            .parseWithIOException(PARSER, input, extensionRegistry);
  }

  public static ServiceInfo parseDelimitedFrom(InputStream input)
          throws IOException {
    // Reads a varint length prefix first and then exactly that many bytes, so several messages can
    // be read one after another from one stream. Returns null if the stream is already at its end
    // before the prefix.
    return GeneratedMessageV3
            .parseDelimitedWithIOException(PARSER, input);
  }

  public static ServiceInfo parseDelimitedFrom(
          InputStream input,
          ExtensionRegistryLite extensionRegistry)
          throws IOException {
    return GeneratedMessageV3
            .parseDelimitedWithIOException(PARSER, input, extensionRegistry);
  }

  public static ServiceInfo parseFrom(
          CodedInputStream input)
          throws IOException {
    // For a stream the caller already owns. Parsing stops at a 0 tag, so the caller's limits
    // decide how much is read.
    return GeneratedMessageV3
            .parseWithIOException(PARSER, input);
  }

  public static ServiceInfo parseFrom(
          CodedInputStream input,
          ExtensionRegistryLite extensionRegistry)
          throws IOException {
    return GeneratedMessageV3
            .parseWithIOException(PARSER, input, extensionRegistry);
  }

  @Override
  public Builder newBuilderForType() {
    // Same result as the static newBuilder.
    return newBuilder();
  }

  public static Builder newBuilder() {
    // The default instance's toBuilder takes the shortcut and returns a plain new Builder, so this
    // costs no merge.
    return DEFAULT_INSTANCE.toBuilder();
  }

  public static Builder newBuilder(ServiceInfo prototype) {
    // Copies only the prototype's non-zero, non-empty and present fields, by the
    // mergeFrom(ServiceInfo) rules. Since everything else is already at its default, the result
    // matches the prototype.
    return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
  }

  @Override
  public Builder toBuilder() {
    // The default instance has nothing to copy, so it gets an empty Builder directly. Any other
    // message is merged field by field into a new one.
    return this == DEFAULT_INSTANCE
            ? new Builder() : new Builder().mergeFrom(this);
  }

  @Override
  protected Builder newBuilderForType(
          BuilderParent parent) {
    // Used when this message is edited inside a parent message's builder. onChanged calls on the
    // returned builder are passed up to that parent.
    Builder builder = new Builder(parent);
    return builder;
  }

  /**
   * Protobuf type {@code PMServiceList.ServiceInfo}
   */
  public static final class Builder extends
          GeneratedMessageV3.Builder<Builder> implements
          ServiceInfoOrBuilder {
    /**
     * Same descriptor as the message's getDescriptor, reachable from the Builder class without an
     * instance.
     */
    public static final Descriptors.Descriptor
    getDescriptor() {
      return PMServiceListProto.internal_static_PMServiceList_ServiceInfo_descriptor;
    }

    @Override
    protected FieldAccessorTable
    internalGetFieldAccessorTable() {
      // The same accessor table as the message, bound to the Builder class so reflective setters
      // reach this builder's methods.
      return PMServiceListProto.internal_static_PMServiceList_ServiceInfo_fieldAccessorTable
              .ensureFieldAccessorsInitialized(
                      ServiceInfo.class, Builder.class);
    }

    private Builder() {
      // Called from both constructors. Nested field builders are created only on demand by the
      // get...FieldBuilder methods, so nothing is set up here whatever alwaysUseFieldBuilders is.
      maybeForceBuilderInitialization();
    }

    private Builder(
            BuilderParent parent) {
      super(parent);
      maybeForceBuilderInitialization();
    }

    private void maybeForceBuilderInitialization() {
      if (GeneratedMessageV3
              .alwaysUseFieldBuilders) {
      }
    }

    @Override
    public Builder clear() {
      // super.clear resets the unknown fields. Each field below then returns to the value the
      // no-arg message constructor leaves it with.
      super.clear();
      serviceId_ = "";

      serviceType_ = 0;

      serviceGroup_ = 0;

      expiredTime_ = 0L;

      isGift_ = 0;

      noExpired_ = 0;

      status_ = 0;

      canBind_ = 0;

      grade_ = 0;

      subordinate_ = 0;

      preService_ = "";

      // Dropping the field builder as well as the message detaches any builder handed out earlier
      // by getBindInfoBuilder. Edits made through it afterwards no longer reach this builder.
      if (bindInfoBuilder_ == null) {
        bindInfo_ = null;
      } else {
        bindInfo_ = null;
        bindInfoBuilder_ = null;
      }
      if (orderInfoBuilder_ == null) {
        orderInfo_ = null;
      } else {
        orderInfo_ = null;
        orderInfoBuilder_ = null;
      }
      if (skuInfoBuilder_ == null) {
        skuInfo_ = null;
      } else {
        skuInfo_ = null;
        skuInfoBuilder_ = null;
      }
      startTime_ = 0L;

      expired_ = 0;

      serviceMode_ = 0;

      return this;
    }

    @Override
    public Descriptors.Descriptor
    getDescriptorForType() {
      return PMServiceListProto.internal_static_PMServiceList_ServiceInfo_descriptor;
    }

    @Override
    public ServiceInfo getDefaultInstanceForType() {
      return ServiceInfo.getDefaultInstance();
    }

    @Override
    public ServiceInfo build() {
      // buildPartial does the work. Because isInitialized always returns true, the exception
      // branch is not reached for this type.
      ServiceInfo result = buildPartial();
      if (!result.isInitialized()) {
        throw newUninitializedMessageException(result);
      }
      return result;
    }

    @Override
    public ServiceInfo buildPartial() {
      // Copies the current values into a new message. The strings are passed along in whichever
      // form, String or ByteString, the builder holds. The builder stays usable, and later edits
      // to it do not alter the returned message.
      ServiceInfo result = new ServiceInfo(this);
      result.serviceId_ = serviceId_;
      result.serviceType_ = serviceType_;
      result.serviceGroup_ = serviceGroup_;
      result.expiredTime_ = expiredTime_;
      result.isGift_ = isGift_;
      result.noExpired_ = noExpired_;
      result.status_ = status_;
      result.canBind_ = canBind_;
      result.grade_ = grade_;
      result.subordinate_ = subordinate_;
      result.preService_ = preService_;
      // When a field builder exists it owns the nested value, and bindInfo_ is null, so the value
      // must come from its build call. Otherwise the plain message, or null for absent, is passed
      // along as is.
      if (bindInfoBuilder_ == null) {
        result.bindInfo_ = bindInfo_;
      } else {
        result.bindInfo_ = bindInfoBuilder_.build();
      }
      if (orderInfoBuilder_ == null) {
        result.orderInfo_ = orderInfo_;
      } else {
        result.orderInfo_ = orderInfoBuilder_.build();
      }
      if (skuInfoBuilder_ == null) {
        result.skuInfo_ = skuInfo_;
      } else {
        result.skuInfo_ = skuInfoBuilder_.build();
      }
      result.startTime_ = startTime_;
      result.expired_ = expired_;
      result.serviceMode_ = serviceMode_;
      // Marks the builder clean, so the next change notifies a parent builder again.
      onBuilt();
      return result;
    }

    @Override
    public Builder clone() {
      // Returns a separate builder holding the same field values, through the superclass clone.
      return super.clone();
    }

    @Override
    public Builder setField(
            Descriptors.FieldDescriptor field,
            Object value) {
      // The reflective setters and clearers go through the field accessor table, which calls this
      // Builder's typed setters for the given descriptor.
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
      // Takes the typed path for a ServiceInfo. Any other message falls back to the
      // descriptor-driven merge in the superclass.
      if (other instanceof ServiceInfo) {
        return mergeFrom((ServiceInfo) other);
      } else {
        super.mergeFrom(other);
        return this;
      }
    }

    public Builder mergeFrom(ServiceInfo other) {
      // Only the shared default instance itself is skipped. A distinct but empty ServiceInfo still
      // runs the whole body and changes no field.
      if (other == ServiceInfo.getDefaultInstance()) return this;
      // Each field follows proto3 merge rules: only a non-empty string, a non-zero number or a
      // present nested message overwrites. For example, if this builder has status 3, merging in
      // status 0 leaves 3, while merging in 4 gives 4. A merge can never clear a field back to
      // default.
      if (!other.getServiceId().isEmpty()) {
        // Copies the raw field, String or ByteString, without converting it. The getter call above
        // only decides whether it is empty.
        serviceId_ = other.serviceId_;
        onChanged();
      }
      if (other.getServiceType() != 0) {
        setServiceType(other.getServiceType());
      }
      if (other.getServiceGroup() != 0) {
        setServiceGroup(other.getServiceGroup());
      }
      if (other.getExpiredTime() != 0L) {
        setExpiredTime(other.getExpiredTime());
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
      if (other.getSubordinate() != 0) {
        setSubordinate(other.getSubordinate());
      }
      if (!other.getPreService().isEmpty()) {
        preService_ = other.preService_;
        onChanged();
      }
      // Nested messages are merged recursively through mergeBindInfo and the like rather than
      // replaced, so fields already set inside them survive unless the incoming message overrides
      // them.
      if (other.hasBindInfo()) {
        mergeBindInfo(other.getBindInfo());
      }
      if (other.hasOrderInfo()) {
        mergeOrderInfo(other.getOrderInfo());
      }
      if (other.hasSkuInfo()) {
        mergeSkuInfo(other.getSkuInfo());
      }
      if (other.getStartTime() != 0L) {
        setStartTime(other.getStartTime());
      }
      if (other.getExpired() != 0) {
        setExpired(other.getExpired());
      }
      if (other.getServiceMode() != 0) {
        setServiceMode(other.getServiceMode());
      }
      // The other message's unknown fields are appended to this builder's set rather than
      // replacing it.
      this.mergeUnknownFields(other.unknownFields);
      onChanged();
      return this;
    }

    @Override
    public final boolean isInitialized() {
      // Always true, matching the message's check, since no field here has to be set.
      return true;
    }

    @Override
    public Builder mergeFrom(
            CodedInputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws IOException {
      ServiceInfo parsedMessage = null;
      try {
        parsedMessage = PARSER.parsePartialFrom(input, extensionRegistry);
      } catch (InvalidProtocolBufferException e) {
        // On a parse error, the partially read message is recovered from the exception. The
        // finally block below still merges it before the error is rethrown, so the builder keeps
        // everything read up to the failure.
        parsedMessage = (ServiceInfo) e.getUnfinishedMessage();
        // If the failure wrapped an underlying IOException, that original exception is rethrown
        // instead of the protobuf wrapper.
        throw e.unwrapIOException();
      } finally {
        if (parsedMessage != null) {
          mergeFrom(parsedMessage);
        }
      }
      return this;
    }

    /**
     * Uses the same String/ByteString dual form as the message field, but without volatile. It
     * starts as "" for the same cast reason as the message's no-arg constructor.
     */
    private Object serviceId_ = "";

    /**
     * <code>string service_id = 1;</code>
     */
    public String getServiceId() {
      // Decodes bytes set through setServiceIdBytes, or copied from a message that held bytes, and
      // caches the String.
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
     * <code>string service_id = 1;</code>
     */
    public ByteString
    getServiceIdBytes() {
      // Encodes and caches, like the message version. After this, buildPartial passes the
      // ByteString form on to the built message.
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
     * <code>string service_id = 1;</code>
     */
    public Builder setServiceId(
            String value) {
      // Null is rejected here because the getters cannot handle a null field. A Java String needs
      // no UTF-8 check, unlike the bytes setter below.
      if (value == null) {
        throw new NullPointerException();
      }

      serviceId_ = value;
      // onChanged marks this builder dirty and, when it has a parent, passes the change upward. An
      // enclosing builder then rebuilds with the new value.
      onChanged();
      return this;
    }

    /**
     * <code>string service_id = 1;</code>
     */
    public Builder clearServiceId() {

      // Reads "" from the default instance, so the field becomes empty and is skipped by writeTo.
      serviceId_ = getDefaultInstance().getServiceId();
      onChanged();
      return this;
    }

    /**
     * <code>string service_id = 1;</code>
     */
    public Builder setServiceIdBytes(
            ByteString value) {
      if (value == null) {
        throw new NullPointerException();
      }
      // Throws IllegalArgumentException for bytes that are not valid UTF-8, so the stored bytes
      // can later be decoded by getServiceId and read back by readStringRequireUtf8.
      checkByteStringIsUtf8(value);

      serviceId_ = value;
      onChanged();
      return this;
    }

    private int serviceType_;

    /**
     * <pre>
     * 服务类型
     * </pre>
     *
     * <code>int32 service_type = 2;</code>
     */
    public int getServiceType() {
      return serviceType_;
    }

    /**
     * <pre>
     * 服务类型
     * </pre>
     *
     * <code>int32 service_type = 2;</code>
     */
    public Builder setServiceType(int value) {

      // Storing 0 is allowed, but 0 means unset: the built message omits field 2 on the wire, and
      // merging such a message changes nothing.
      serviceType_ = value;
      onChanged();
      return this;
    }

    /**
     * <pre>
     * 服务类型
     * </pre>
     *
     * <code>int32 service_type = 2;</code>
     */
    public Builder clearServiceType() {

      serviceType_ = 0;
      onChanged();
      return this;
    }

    private int serviceGroup_;

    /**
     * <pre>
     * 服务组id
     * </pre>
     *
     * <code>int32 service_group = 3;</code>
     */
    public int getServiceGroup() {
      return serviceGroup_;
    }

    /**
     * <pre>
     * 服务组id
     * </pre>
     *
     * <code>int32 service_group = 3;</code>
     */
    public Builder setServiceGroup(int value) {

      // Accepts any int, including negatives, which cost ten bytes on the wire.
      serviceGroup_ = value;
      onChanged();
      return this;
    }

    /**
     * <pre>
     * 服务组id
     * </pre>
     *
     * <code>int32 service_group = 3;</code>
     */
    public Builder clearServiceGroup() {

      serviceGroup_ = 0;
      onChanged();
      return this;
    }

    private long expiredTime_;

    /**
     * <pre>
     * 过期时间
     * </pre>
     *
     * <code>int64 expired_time = 4;</code>
     */
    public long getExpiredTime() {
      return expiredTime_;
    }

    /**
     * <pre>
     * 过期时间
     * </pre>
     *
     * <code>int64 expired_time = 4;</code>
     */
    public Builder setExpiredTime(long value) {

      // Full 64-bit range. 0L means unset and is not written.
      expiredTime_ = value;
      onChanged();
      return this;
    }

    /**
     * <pre>
     * 过期时间
     * </pre>
     *
     * <code>int64 expired_time = 4;</code>
     */
    public Builder clearExpiredTime() {

      expiredTime_ = 0L;
      onChanged();
      return this;
    }

    private int isGift_;

    /**
     * <pre>
     * 是否是赠送
     * </pre>
     *
     * <code>int32 is_gift = 5;</code>
     */
    public int getIsGift() {
      return isGift_;
    }

    /**
     * <pre>
     * 是否是赠送
     * </pre>
     *
     * <code>int32 is_gift = 5;</code>
     */
    public Builder setIsGift(int value) {

      // Any int is stored as given. Only the distinction between zero and non-zero matters to
      // writeTo and to merging.
      isGift_ = value;
      onChanged();
      return this;
    }

    /**
     * <pre>
     * 是否是赠送
     * </pre>
     *
     * <code>int32 is_gift = 5;</code>
     */
    public Builder clearIsGift() {

      isGift_ = 0;
      onChanged();
      return this;
    }

    private int noExpired_;

    /**
     * <pre>
     * 是否永不过期
     * </pre>
     *
     * <code>int32 no_expired = 6;</code>
     */
    public int getNoExpired() {
      return noExpired_;
    }

    /**
     * <pre>
     * 是否永不过期
     * </pre>
     *
     * <code>int32 no_expired = 6;</code>
     */
    public Builder setNoExpired(int value) {

      // The same zero-means-unset rule applies to field 6.
      noExpired_ = value;
      onChanged();
      return this;
    }

    /**
     * <pre>
     * 是否永不过期
     * </pre>
     *
     * <code>int32 no_expired = 6;</code>
     */
    public Builder clearNoExpired() {

      noExpired_ = 0;
      onChanged();
      return this;
    }

    private int status_;

    /**
     * <code>int32 status = 7;</code>
     */
    public int getStatus() {
      return status_;
    }

    /**
     * <code>int32 status = 7;</code>
     */
    public Builder setStatus(int value) {

      // Stores the value as given, with no check of its range.
      status_ = value;
      onChanged();
      return this;
    }

    /**
     * <code>int32 status = 7;</code>
     */
    public Builder clearStatus() {

      status_ = 0;
      onChanged();
      return this;
    }

    private int canBind_;

    /**
     * <pre>
     * 是否能绑定
     * </pre>
     *
     * <code>int32 can_bind = 8;</code>
     */
    public int getCanBind() {
      return canBind_;
    }

    /**
     * <pre>
     * 是否能绑定
     * </pre>
     *
     * <code>int32 can_bind = 8;</code>
     */
    public Builder setCanBind(int value) {

      // As with the other int32 setters, 0 is dropped from the output.
      canBind_ = value;
      onChanged();
      return this;
    }

    /**
     * <pre>
     * 是否能绑定
     * </pre>
     *
     * <code>int32 can_bind = 8;</code>
     */
    public Builder clearCanBind() {

      canBind_ = 0;
      onChanged();
      return this;
    }

    private int grade_;

    /**
     * <pre>
     * 阶位
     * </pre>
     *
     * <code>int32 grade = 9;</code>
     */
    public int getGrade() {
      return grade_;
    }

    /**
     * <pre>
     * 阶位
     * </pre>
     *
     * <code>int32 grade = 9;</code>
     */
    public Builder setGrade(int value) {

      // Sets field 9. A later mergeFrom with a non-zero grade replaces it.
      grade_ = value;
      onChanged();
      return this;
    }

    /**
     * <pre>
     * 阶位
     * </pre>
     *
     * <code>int32 grade = 9;</code>
     */
    public Builder clearGrade() {

      grade_ = 0;
      onChanged();
      return this;
    }

    private int subordinate_;

    /**
     * <pre>
     * 隶属
     * </pre>
     *
     * <code>int32 subordinate = 10;</code>
     */
    public int getSubordinate() {
      return subordinate_;
    }

    /**
     * <pre>
     * 隶属
     * </pre>
     *
     * <code>int32 subordinate = 10;</code>
     */
    public Builder setSubordinate(int value) {

      // Sets field 10, with the same zero-means-unset behavior.
      subordinate_ = value;
      onChanged();
      return this;
    }

    /**
     * <pre>
     * 隶属
     * </pre>
     *
     * <code>int32 subordinate = 10;</code>
     */
    public Builder clearSubordinate() {

      subordinate_ = 0;
      onChanged();
      return this;
    }

    /**
     * Uses the same two-form caching as serviceId_, starting as "".
     */
    private Object preService_ = "";

    /**
     * <code>string pre_service = 11;</code>
     */
    public String getPreService() {
      // Decodes and caches, the same as getServiceId.
      Object ref = preService_;
      if (!(ref instanceof String)) {
        ByteString bs =
                (ByteString) ref;
        String s = bs.toStringUtf8();
        preService_ = s;
        return s;
      } else {
        return (String) ref;
      }
    }

    /**
     * <code>string pre_service = 11;</code>
     */
    public ByteString
    getPreServiceBytes() {
      // Encodes and caches, the same as getServiceIdBytes.
      Object ref = preService_;
      if (ref instanceof String) {
        ByteString b =
                ByteString.copyFromUtf8(
                        (String) ref);
        preService_ = b;
        return b;
      } else {
        return (ByteString) ref;
      }
    }

    /**
     * <code>string pre_service = 11;</code>
     */
    public Builder setPreService(
            String value) {
      // Null is rejected for the same reason as in setServiceId.
      if (value == null) {
        throw new NullPointerException();
      }

      preService_ = value;
      onChanged();
      return this;
    }

    /**
     * <code>string pre_service = 11;</code>
     */
    public Builder clearPreService() {

      // Resets the field to "" taken from the default instance.
      preService_ = getDefaultInstance().getPreService();
      onChanged();
      return this;
    }

    /**
     * <code>string pre_service = 11;</code>
     */
    public Builder setPreServiceBytes(
            ByteString value) {
      if (value == null) {
        throw new NullPointerException();
      }
      // The same UTF-8 check as setServiceIdBytes.
      checkByteStringIsUtf8(value);

      preService_ = value;
      onChanged();
      return this;
    }

    /**
     * The nested value lives in one of two places. Until getBindInfoBuilder or
     * getBindInfoFieldBuilder is called it is this plain message; after that the
     * SingleFieldBuilderV3 below owns it and this field stays null. Both being null means absent.
     */
    private BindInfo bindInfo_;
    private SingleFieldBuilderV3<
            BindInfo, BindInfo.Builder, BindInfoOrBuilder> bindInfoBuilder_;

    /**
     * <pre>
     * 绑定信息
     * </pre>
     *
     * <code>.common.BindInfo bind_info = 12;</code>
     */
    public boolean hasBindInfo() {
      // Present if either representation exists. A field builder created only to read or edit the
      // value counts as present even if nothing was set.
      return bindInfoBuilder_ != null || bindInfo_ != null;
    }

    /**
     * <pre>
     * 绑定信息
     * </pre>
     *
     * <code>.common.BindInfo bind_info = 12;</code>
     */
    public BindInfo getBindInfo() {
      if (bindInfoBuilder_ == null) {
        return bindInfo_ == null ? BindInfo.getDefaultInstance() : bindInfo_;
      } else {
        // In builder mode this builds a message from the field builder's current state.
        return bindInfoBuilder_.getMessage();
      }
    }

    /**
     * <pre>
     * 绑定信息
     * </pre>
     *
     * <code>.common.BindInfo bind_info = 12;</code>
     */
    public Builder setBindInfo(BindInfo value) {
      // In plain mode a null value is rejected here. In builder mode the value replaces the field
      // builder's contents, and the field builder handles change notification.
      if (bindInfoBuilder_ == null) {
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

    /**
     * <pre>
     * 绑定信息
     * </pre>
     *
     * <code>.common.BindInfo bind_info = 12;</code>
     */
    public Builder setBindInfo(
            BindInfo.Builder builderForValue) {
      if (bindInfoBuilder_ == null) {
        // Builds builderForValue immediately. Later edits to builderForValue are not seen by this
        // builder.
        bindInfo_ = builderForValue.build();
        onChanged();
      } else {
        bindInfoBuilder_.setMessage(builderForValue.build());
      }

      return this;
    }

    /**
     * <pre>
     * 绑定信息
     * </pre>
     *
     * <code>.common.BindInfo bind_info = 12;</code>
     */
    public Builder mergeBindInfo(BindInfo value) {
      // When nothing is set, the incoming value is adopted as it is. Otherwise the two are merged
      // field by field through a BindInfo builder, and buildPartial is used, which skips the
      // initialization check.
      if (bindInfoBuilder_ == null) {
        if (bindInfo_ != null) {
          bindInfo_ =
                  BindInfo.newBuilder(bindInfo_).mergeFrom(value).buildPartial();
        } else {
          bindInfo_ = value;
        }
        onChanged();
      } else {
        bindInfoBuilder_.mergeFrom(value);
      }

      return this;
    }

    /**
     * <pre>
     * 绑定信息
     * </pre>
     *
     * <code>.common.BindInfo bind_info = 12;</code>
     */
    public Builder clearBindInfo() {
      // Both representations are dropped. A builder previously returned by getBindInfoBuilder is
      // then detached from this one.
      if (bindInfoBuilder_ == null) {
        bindInfo_ = null;
        onChanged();
      } else {
        bindInfo_ = null;
        bindInfoBuilder_ = null;
      }

      return this;
    }

    /**
     * <pre>
     * 绑定信息
     * </pre>
     *
     * <code>.common.BindInfo bind_info = 12;</code>
     */
    public BindInfo.Builder getBindInfoBuilder() {

      // Switches the field to builder mode, which alone makes hasBindInfo true. A message built
      // without any further edit therefore carries an empty field 12.
      onChanged();
      return getBindInfoFieldBuilder().getBuilder();
    }

    /**
     * <pre>
     * 绑定信息
     * </pre>
     *
     * <code>.common.BindInfo bind_info = 12;</code>
     */
    public BindInfoOrBuilder getBindInfoOrBuilder() {
      // A read-only view that does not force builder mode. It gives the live field builder's view
      // when one exists, and otherwise the stored message or the default instance.
      if (bindInfoBuilder_ != null) {
        return bindInfoBuilder_.getMessageOrBuilder();
      } else {
        return bindInfo_ == null ?
                BindInfo.getDefaultInstance() : bindInfo_;
      }
    }

    /**
     * <pre>
     * 绑定信息
     * </pre>
     *
     * <code>.common.BindInfo bind_info = 12;</code>
     */
    private SingleFieldBuilderV3<
            BindInfo, BindInfo.Builder, BindInfoOrBuilder>
    getBindInfoFieldBuilder() {
      // Seeds the new field builder with the current value, or the default instance if absent.
      // Passing getParentForChildren links nested edits back to this builder. Clearing bindInfo_
      // afterwards leaves the field builder as the only owner.
      if (bindInfoBuilder_ == null) {
        bindInfoBuilder_ = new SingleFieldBuilderV3<
                BindInfo, BindInfo.Builder, BindInfoOrBuilder>(
                getBindInfo(),
                getParentForChildren(),
                isClean());
        bindInfo_ = null;
      }
      return bindInfoBuilder_;
    }

    /**
     * The same two-place scheme as bindInfo_: this plain message until getOrderInfoBuilder
     * switches the field to orderInfoBuilder_.
     */
    private ServiceOrderInfo orderInfo_;
    private SingleFieldBuilderV3<
            ServiceOrderInfo, ServiceOrderInfo.Builder, ServiceOrderInfoOrBuilder> orderInfoBuilder_;

    /**
     * <pre>
     * 订单信息
     * </pre>
     *
     * <code>.PMServiceList.ServiceOrderInfo order_info = 13;</code>
     */
    public boolean hasOrderInfo() {
      // True when either the plain message or the field builder exists.
      return orderInfoBuilder_ != null || orderInfo_ != null;
    }

    /**
     * <pre>
     * 订单信息
     * </pre>
     *
     * <code>.PMServiceList.ServiceOrderInfo order_info = 13;</code>
     */
    public ServiceOrderInfo getOrderInfo() {
      if (orderInfoBuilder_ == null) {
        return orderInfo_ == null ? ServiceOrderInfo.getDefaultInstance() : orderInfo_;
      } else {
        // Builds the current state of the field builder when one has taken ownership.
        return orderInfoBuilder_.getMessage();
      }
    }

    /**
     * <pre>
     * 订单信息
     * </pre>
     *
     * <code>.PMServiceList.ServiceOrderInfo order_info = 13;</code>
     */
    public Builder setOrderInfo(ServiceOrderInfo value) {
      // Replaces the value outright. Use mergeOrderInfo to keep fields already set.
      if (orderInfoBuilder_ == null) {
        if (value == null) {
          throw new NullPointerException();
        }
        orderInfo_ = value;
        onChanged();
      } else {
        orderInfoBuilder_.setMessage(value);
      }

      return this;
    }

    /**
     * <pre>
     * 订单信息
     * </pre>
     *
     * <code>.PMServiceList.ServiceOrderInfo order_info = 13;</code>
     */
    public Builder setOrderInfo(
            ServiceOrderInfo.Builder builderForValue) {
      if (orderInfoBuilder_ == null) {
        // Builds the given builder now, so later edits to it have no effect here.
        orderInfo_ = builderForValue.build();
        onChanged();
      } else {
        orderInfoBuilder_.setMessage(builderForValue.build());
      }

      return this;
    }

    /**
     * <pre>
     * 订单信息
     * </pre>
     *
     * <code>.PMServiceList.ServiceOrderInfo order_info = 13;</code>
     */
    public Builder mergeOrderInfo(ServiceOrderInfo value) {
      // An absent field adopts the incoming value. A present one has the incoming message merged
      // onto it field by field.
      if (orderInfoBuilder_ == null) {
        if (orderInfo_ != null) {
          orderInfo_ =
                  ServiceOrderInfo.newBuilder(orderInfo_).mergeFrom(value).buildPartial();
        } else {
          orderInfo_ = value;
        }
        onChanged();
      } else {
        orderInfoBuilder_.mergeFrom(value);
      }

      return this;
    }

    /**
     * <pre>
     * 订单信息
     * </pre>
     *
     * <code>.PMServiceList.ServiceOrderInfo order_info = 13;</code>
     */
    public Builder clearOrderInfo() {
      // Both representations are set to null, so hasOrderInfo becomes false and field 13 is no
      // longer written.
      if (orderInfoBuilder_ == null) {
        orderInfo_ = null;
        onChanged();
      } else {
        orderInfo_ = null;
        orderInfoBuilder_ = null;
      }

      return this;
    }

    /**
     * <pre>
     * 订单信息
     * </pre>
     *
     * <code>.PMServiceList.ServiceOrderInfo order_info = 13;</code>
     */
    public ServiceOrderInfo.Builder getOrderInfoBuilder() {

      // Forces builder mode and so marks field 13 present, even when the returned builder is never
      // edited.
      onChanged();
      return getOrderInfoFieldBuilder().getBuilder();
    }

    /**
     * <pre>
     * 订单信息
     * </pre>
     *
     * <code>.PMServiceList.ServiceOrderInfo order_info = 13;</code>
     */
    public ServiceOrderInfoOrBuilder getOrderInfoOrBuilder() {
      // Does not create a field builder, so the presence state is unchanged.
      if (orderInfoBuilder_ != null) {
        return orderInfoBuilder_.getMessageOrBuilder();
      } else {
        return orderInfo_ == null ?
                ServiceOrderInfo.getDefaultInstance() : orderInfo_;
      }
    }

    /**
     * <pre>
     * 订单信息
     * </pre>
     *
     * <code>.PMServiceList.ServiceOrderInfo order_info = 13;</code>
     */
    private SingleFieldBuilderV3<
            ServiceOrderInfo, ServiceOrderInfo.Builder, ServiceOrderInfoOrBuilder>
    getOrderInfoFieldBuilder() {
      // Ownership moves from orderInfo_ to the new field builder, which is seeded with the current
      // value or the default instance.
      if (orderInfoBuilder_ == null) {
        orderInfoBuilder_ = new SingleFieldBuilderV3<
                ServiceOrderInfo, ServiceOrderInfo.Builder, ServiceOrderInfoOrBuilder>(
                getOrderInfo(),
                getParentForChildren(),
                isClean());
        orderInfo_ = null;
      }
      return orderInfoBuilder_;
    }

    /**
     * The same two-place scheme for the sku info field: the plain message until getSkuInfoBuilder
     * switches it to skuInfoBuilder_.
     */
    private ServiceSkuInfo skuInfo_;
    private SingleFieldBuilderV3<
            ServiceSkuInfo, ServiceSkuInfo.Builder, ServiceSkuInfoOrBuilder> skuInfoBuilder_;

    /**
     * <pre>
     * sku信息
     * </pre>
     *
     * <code>.PMServiceList.ServiceSkuInfo sku_info = 14;</code>
     */
    public boolean hasSkuInfo() {
      // True when either representation exists.
      return skuInfoBuilder_ != null || skuInfo_ != null;
    }

    /**
     * <pre>
     * sku信息
     * </pre>
     *
     * <code>.PMServiceList.ServiceSkuInfo sku_info = 14;</code>
     */
    public ServiceSkuInfo getSkuInfo() {
      if (skuInfoBuilder_ == null) {
        return skuInfo_ == null ? ServiceSkuInfo.getDefaultInstance() : skuInfo_;
      } else {
        // In builder mode the field builder's message is the current value.
        return skuInfoBuilder_.getMessage();
      }
    }

    /**
     * <pre>
     * sku信息
     * </pre>
     *
     * <code>.PMServiceList.ServiceSkuInfo sku_info = 14;</code>
     */
    public Builder setSkuInfo(ServiceSkuInfo value) {
      // A null value is rejected before anything is stored in plain mode.
      if (skuInfoBuilder_ == null) {
        if (value == null) {
          throw new NullPointerException();
        }
        skuInfo_ = value;
        onChanged();
      } else {
        skuInfoBuilder_.setMessage(value);
      }

      return this;
    }

    /**
     * <pre>
     * sku信息
     * </pre>
     *
     * <code>.PMServiceList.ServiceSkuInfo sku_info = 14;</code>
     */
    public Builder setSkuInfo(
            ServiceSkuInfo.Builder builderForValue) {
      if (skuInfoBuilder_ == null) {
        // The given builder's state is captured at this call.
        skuInfo_ = builderForValue.build();
        onChanged();
      } else {
        skuInfoBuilder_.setMessage(builderForValue.build());
      }

      return this;
    }

    /**
     * <pre>
     * sku信息
     * </pre>
     *
     * <code>.PMServiceList.ServiceSkuInfo sku_info = 14;</code>
     */
    public Builder mergeSkuInfo(ServiceSkuInfo value) {
      // When no value is set yet, the incoming message is stored as it is rather than merged.
      if (skuInfoBuilder_ == null) {
        if (skuInfo_ != null) {
          skuInfo_ =
                  ServiceSkuInfo.newBuilder(skuInfo_).mergeFrom(value).buildPartial();
        } else {
          skuInfo_ = value;
        }
        onChanged();
      } else {
        skuInfoBuilder_.mergeFrom(value);
      }

      return this;
    }

    /**
     * <pre>
     * sku信息
     * </pre>
     *
     * <code>.PMServiceList.ServiceSkuInfo sku_info = 14;</code>
     */
    public Builder clearSkuInfo() {
      // After this call, field 14 is absent and getSkuInfo returns the default instance.
      if (skuInfoBuilder_ == null) {
        skuInfo_ = null;
        onChanged();
      } else {
        skuInfo_ = null;
        skuInfoBuilder_ = null;
      }

      return this;
    }

    /**
     * <pre>
     * sku信息
     * </pre>
     *
     * <code>.PMServiceList.ServiceSkuInfo sku_info = 14;</code>
     */
    public ServiceSkuInfo.Builder getSkuInfoBuilder() {

      // Marks field 14 present by creating the field builder.
      onChanged();
      return getSkuInfoFieldBuilder().getBuilder();
    }

    /**
     * <pre>
     * sku信息
     * </pre>
     *
     * <code>.PMServiceList.ServiceSkuInfo sku_info = 14;</code>
     */
    public ServiceSkuInfoOrBuilder getSkuInfoOrBuilder() {
      // Reads without switching modes.
      if (skuInfoBuilder_ != null) {
        return skuInfoBuilder_.getMessageOrBuilder();
      } else {
        return skuInfo_ == null ?
                ServiceSkuInfo.getDefaultInstance() : skuInfo_;
      }
    }

    /**
     * <pre>
     * sku信息
     * </pre>
     *
     * <code>.PMServiceList.ServiceSkuInfo sku_info = 14;</code>
     */
    private SingleFieldBuilderV3<
            ServiceSkuInfo, ServiceSkuInfo.Builder, ServiceSkuInfoOrBuilder>
    getSkuInfoFieldBuilder() {
      // Hands ownership to a new field builder linked to this builder as its parent, then clears
      // skuInfo_ so only one place holds the value.
      if (skuInfoBuilder_ == null) {
        skuInfoBuilder_ = new SingleFieldBuilderV3<
                ServiceSkuInfo, ServiceSkuInfo.Builder, ServiceSkuInfoOrBuilder>(
                getSkuInfo(),
                getParentForChildren(),
                isClean());
        skuInfo_ = null;
      }
      return skuInfoBuilder_;
    }

    private long startTime_;

    /**
     * <pre>
     * 开始时间
     * </pre>
     *
     * <code>int64 start_time = 15;</code>
     */
    public long getStartTime() {
      return startTime_;
    }

    /**
     * <pre>
     * 开始时间
     * </pre>
     *
     * <code>int64 start_time = 15;</code>
     */
    public Builder setStartTime(long value) {

      // Sets the full int64 value. 0L is treated as unset.
      startTime_ = value;
      onChanged();
      return this;
    }

    /**
     * <pre>
     * 开始时间
     * </pre>
     *
     * <code>int64 start_time = 15;</code>
     */
    public Builder clearStartTime() {

      startTime_ = 0L;
      onChanged();
      return this;
    }

    private int expired_;

    /**
     * <pre>
     * 是否已经过期
     * </pre>
     *
     * <code>int32 expired = 16;</code>
     */
    public int getExpired() {
      return expired_;
    }

    /**
     * <pre>
     * 是否已经过期
     * </pre>
     *
     * <code>int32 expired = 16;</code>
     */
    public Builder setExpired(int value) {

      // Stored as given. 0 is omitted from the output like every other scalar.
      expired_ = value;
      onChanged();
      return this;
    }

    /**
     * <pre>
     * 是否已经过期
     * </pre>
     *
     * <code>int32 expired = 16;</code>
     */
    public Builder clearExpired() {

      expired_ = 0;
      onChanged();
      return this;
    }

    private int serviceMode_;

    /**
     * <pre>
     * 服务模式
     * </pre>
     *
     * <code>int32 ServiceMode = 17;</code>
     */
    public int getServiceMode() {
      return serviceMode_;
    }

    /**
     * <pre>
     * 服务模式
     * </pre>
     *
     * <code>int32 ServiceMode = 17;</code>
     */
    public Builder setServiceMode(int value) {

      // Field 17 is the last one written by writeTo, just before the unknown fields.
      serviceMode_ = value;
      onChanged();
      return this;
    }

    /**
     * <pre>
     * 服务模式
     * </pre>
     *
     * <code>int32 ServiceMode = 17;</code>
     */
    public Builder clearServiceMode() {

      serviceMode_ = 0;
      onChanged();
      return this;
    }

    @Override
    public final Builder setUnknownFields(
            final UnknownFieldSet unknownFields) {
      // Replaces the whole unknown-field set, unlike mergeUnknownFields below, which adds to it.
      return super.setUnknownFields(unknownFields);
    }

    @Override
    public final Builder mergeUnknownFields(
            final UnknownFieldSet unknownFields) {
      // Used by mergeFrom(ServiceInfo) to append another message's unknown fields.
      return super.mergeUnknownFields(unknownFields);
    }
  }

  /**
   * A single shared empty message. mergeFrom and toBuilder compare against it by identity to skip
   * work, and the nested-field getters return each nested type's own default instance in the same
   * way.
   */
  private static final ServiceInfo DEFAULT_INSTANCE;

  static {
    // Built with the no-arg constructor, so the strings are "", the numbers are 0 and the nested
    // fields are absent.
    DEFAULT_INSTANCE = new ServiceInfo();
  }

  public static ServiceInfo getDefaultInstance() {
    return DEFAULT_INSTANCE;
  }

  /**
   * Every parse path, including nested reads of this type through parser(), ends in
   * parsePartialFrom, which runs the stream constructor.
   */
  private static final Parser<ServiceInfo>
          PARSER = new AbstractParser<ServiceInfo>() {
    @Override
    public ServiceInfo parsePartialFrom(
            CodedInputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
      // Returns the message without an initialization check. The public parseFrom overloads add
      // that check through the parser.
      return new ServiceInfo(input, extensionRegistry);
    }
  };

  public static Parser<ServiceInfo> parser() {
    // Exposes the shared PARSER, which other messages use to read ServiceInfo values nested inside
    // them.
    return PARSER;
  }

  @Override
  public Parser<ServiceInfo> getParserForType() {
    // Returns the same PARSER instance as the static parser method.
    return PARSER;
  }

  @Override
  public ServiceInfo getDefaultInstanceForType() {
    // Returns the same shared empty instance as getDefaultInstance.
    return DEFAULT_INSTANCE;
  }

}
