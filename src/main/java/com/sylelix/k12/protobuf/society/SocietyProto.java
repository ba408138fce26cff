/*
 * Holds the protobuf file descriptor for the society schema, along with a descriptor and a field
 * accessor table for each of its eight message types. A static initializer hands the serialized
 * schema text and the CatalogProto descriptor to the protobuf runtime. The runtime parses and
 * links them, then calls back into an assigner that stores the root descriptor and fills every
 * static field by message index. Until that initializer finishes, all of these fields are null.
 * Any call to getDescriptor triggers class initialization first, so callers outside the
 * initializer see them filled.
 */
package com.sylelix.k12.protobuf.society;

/**
 * The class is final and has only static members, so the schema metadata here is loaded once per
 * class loader and shared by every caller.
 */
public final class SocietyProto {
  /**
   * The body is empty, so the given registry comes back unchanged; callers can still invoke it the
   * same way as on any generated proto holder.
   */
  public static void registerAllExtensions(
      com.google.protobuf.ExtensionRegistry registry) {
  }
  /**
   * Each descriptor and accessor-table pair below is package-private, so other classes in this
   * package can read it. Each pair is written only inside the assigner callback in the static
   * block, so it stays null until class initialization completes.
   */
  static com.google.protobuf.Descriptors.Descriptor
    internal_static_society_PFamily_descriptor;
  /**
   * Pairs PFamily's ten fields, in declaration order, with the camel-case names used to locate
   * their generated accessor methods.
   */
  static
    com.google.protobuf.GeneratedMessage.FieldAccessorTable
      internal_static_society_PFamily_fieldAccessorTable;
  static com.google.protobuf.Descriptors.Descriptor
    internal_static_society_PPerson_descriptor;
  static
    com.google.protobuf.GeneratedMessage.FieldAccessorTable
      internal_static_society_PPerson_fieldAccessorTable;
  /**
   * PDevice sits at message index 2, between PPerson and PAccount, and its accessor table lists
   * seven fields.
   */
  static com.google.protobuf.Descriptors.Descriptor
    internal_static_society_PDevice_descriptor;
  static
    com.google.protobuf.GeneratedMessage.FieldAccessorTable
      internal_static_society_PDevice_fieldAccessorTable;
  /**
   * PAccount's table has twelve names, and Person is the last of them.
   */
  static com.google.protobuf.Descriptors.Descriptor
    internal_static_society_PAccount_descriptor;
  static
    com.google.protobuf.GeneratedMessage.FieldAccessorTable
      internal_static_society_PAccount_fieldAccessorTable;
  static com.google.protobuf.Descriptors.Descriptor
    internal_static_society_PSocial_descriptor;
  static
    com.google.protobuf.GeneratedMessage.FieldAccessorTable
      internal_static_society_PSocial_fieldAccessorTable;
  static com.google.protobuf.Descriptors.Descriptor
    internal_static_society_PSchool_descriptor;
  static
    com.google.protobuf.GeneratedMessage.FieldAccessorTable
      internal_static_society_PSchool_fieldAccessorTable;
  static com.google.protobuf.Descriptors.Descriptor
    internal_static_society_PContact_descriptor;
  static
    com.google.protobuf.GeneratedMessage.FieldAccessorTable
      internal_static_society_PContact_fieldAccessorTable;
  static com.google.protobuf.Descriptors.Descriptor
    internal_static_society_PContactRequest_descriptor;
  static
    com.google.protobuf.GeneratedMessage.FieldAccessorTable
      internal_static_society_PContactRequest_fieldAccessorTable;

  /**
   * Returns the root descriptor set during static initialization. Calling this static method first
   * completes class initialization, so a caller outside that initializer never gets null.
   */
  public static com.google.protobuf.Descriptors.FileDescriptor
      getDescriptor() {
    return descriptor;
  }
  /**
   * Written only by the assigner below, and before any per-message descriptor is read from it.
   */
  private static com.google.protobuf.Descriptors.FileDescriptor
      descriptor;
  static {
    // Serialized FileDescriptorProto of SocietyProto.proto
    java.lang.String[] descriptorData = {
      "\n\022SocietyProto.proto\022\007society\032\022CatalogPr" +
      "oto.proto\"\341\001\n\007PFamily\022\n\n\002id\030\001 \001(\003\022\020\n\010mot" +
      "herId\030\002 \001(\003\022\020\n\010fatherId\030\003 \001(\003\022\023\n\013totalMe" +
      "mber\030\004 \001(\005\022\020\n\010createAt\030\005 \001(\003\022\016\n\006chatId\030\006 " +
      "\001(\003\022\024\n\014createUserId\030\t \001(\003\022\025\n\rcontactUserI" +
      "d\030\n \001(\003\022 \n\006mother\030\007 \001(\0132\020.society.PPerso" +
      "n\022 \n\006father\030\010 \001(\0132\020.society.PPerson\"\307\003\n\007" +
      "PPerson\022\n\n\002id\030\001 \001(\003\022\017\n\007chsCode\030\002 \001(\t\022\014\n\004" +
      "name\030\003 \001(\t\022\020\n\010statusId\030\004 \001(\005\022\r\n\005email\030\005 " +
      "\001(\t\022\016\n\006mobile\030\006 \001(\t\022\017\n\007phoneNo\030\007 \001(\t\022\016",
      "\n\006iconId\030\010 \001(\003\022\n\n\002qq\030\t \001(\t\022\f\n\004wxid\030\n \001(" +
      "\t\022\020\n\010createAt\030\013 \001(\003\022\020\n\010updateAt\030\014 \001(\003\022\017\n" +
      "\007loginAt\030\r \001(\003\022\022\n\nprovinceId\030\016 \001(\005\022\016\n\006ci" +
      "tyId\030\017 \001(\005\022\016\n\006street\030\020 \001(\t\022\020\n\010birthday\030\021 " +
      "\001(\003\022\016\n\006gender\030\022 \001(\005\022\020\n\010familyId\030\023 \001(\003\022\022\n\n" +
      "signupFrom\030\024 \001(\005\022\022\n\nfamilyName\030\025 \001(\t\022\021\n\t" +
      "firstName\030\026 \001(\t\022\023\n\013totalFriend\030\027 \001(\005\022\032\n\022" +
      "totalFriendRequest\030\030 \001(\005\022\016\n\006nickId\030\031 \001(\005\022" +
      "\f\n\004qqid\030\032 \001(\t\"|\n\007PDevice\022\n\n\002id\030\001 \001(\003\022\016\n\006u" +
      "serId\030\002 \001(\003\022\016\n\006mobile\030\003 \001(\t\022\020\n\010deviceId\030\004",
      " \001(\t\022\021\n\tapnsToken\030\005 \001(\t\022\016\n\006typeId\030\006 \001(\005\022\020" +
      "\n\010createAt\030\007 \001(\003\"\354\001\n\010PAccount\022\013\n\003uid\030\001 \001" +
      "(\003\022\017\n\007loginId\030\002 \001(\t\022\017\n\007loginAt\030\003 \001(\003\022\020\n\010u" +
      "pdateAt\030\004 \001(\003\022\020\n\010deviceId\030\005 \001(\003\022\021\n\tconfir" +
      "med\030\006 \001(\005\022\016\n\006kindId\030\007 \001(\005\022\020\n\010familyId\030\010 \001" +
      "(\003\022\016\n\006chatId\030\t \001(\003\022\024\n\014createUserId\030\n \001(\003\022\020" +
      "\n\010lastOpAt\030\013 \001(\005\022 \n\006person\030\014 \001(\0132\020.socie" +
      "ty.PPerson\"p\n\007PSocial\022\n\n\002id\030\001 \001(\003\022\016\n\006user" +
      "Id\030\002 \001(\003\022\020\n\010socialId\030\003 \001(\t\022\023\n\013socialToke" +
      "n\030\004 \001(\t\022\020\n\010createAt\030\005 \001(\003\022\020\n\010vendorId\030\006 \001",
      "(\005\"\230\004\n\007PSchool\022\n\n\002id\030\001 \001(\005\022\017\n\007chsCode\030\002 \001" +
      "(\t\022\014\n\004name\030\003 \001(\t\022\016\n\006typeId\030\004 \001(\005\022\017\n\007level" +
      "Id\030\005 \001(\005\022\016\n\006attrId\030\006 \001(\005\022\017\n\007iconUrl\030\007 \001(\t" +
      "\022\017\n\007homeUrl\030\010 \001(\t\022\020\n\010createAt\030\t \001(\003\022\020\n\010u" +
      "pdateAt\030\n \001(\003\022\022\n\nprovinceId\030\013 \001(\005\022\016\n\006city" +
      "Id\030\014 \001(\005\022\022\n\ndistrictId\030\r \001(\005\022\020\n\010latitude" +
      "\030\016 \001(\002\022\021\n\tlongitude\030\017 \001(\002\022\017\n\007startAt\030\020 \001(" +
      "\003\022\016\n\006radius\030\021 \001(\002\022\017\n\007groupId\030\022 \001(\005\022\016\n\006rem" +
      "ark\030\023 \001(\t\022\023\n\013contactName\030\024 \001(\t\022\024\n\014contact" +
      "Phone\030\025 \001(\t\022\022\n\npostalCode\030\026 \001(\t\022\021\n\tvalida",
      "ted\030\027 \001(\005\022\024\n\014validateTime\030\030 \001(\003\022$\n\010provi" +
      "nce\030\031 \001(\0132\022.catalog.PProvince\022\034\n\004city\030\032 \001" +
      "(\0132\016.catalog.PCity\022 \n\010district\030\033 \001(\0132\016.c" +
      "atalog.PCity\"\214\001\n\010PContact\022\n\n\002id\030\001 \001(\003\022\016\n" +
      "\006userId\030\002 \001(\003\022\020\n\010friendId\030\003 \001(\003\022\017\n\007addDat" +
      "e\030\004 \001(\003\022\017\n\007orderNo\030\005 \001(\005\022\016\n\006remark\030\006 \001(\t\022" +
      " \n\006person\030\007 \001(\0132\020.society.PPerson\"\271\001\n\017PC" +
      "ontactRequest\022\n\n\002id\030\001 \001(\003\022\016\n\006userId\030\002 \001(\003" +
      "\022\020\n\010friendId\030\003 \001(\003\022\017\n\007addDate\030\004 \001(\003\022\021\n\tc" +
      "onfirmed\030\005 \001(\005\022\016\n\006remark\030\006 \001(\t\022\022\n\nupdateD",
      "ate\030\007 \001(\003\022\016\n\006kindId\030\010 \001(\005\022 \n\006person\030\t \001(" +
      "\0132\020.society.PPersonB!\n\035com.inno.k12.proto" +
      "buf.societyP\001"
    };
    // The runtime calls this once, after it has parsed descriptorData and linked it against the
    // dependency array, and passes in the built FileDescriptor.
    com.google.protobuf.Descriptors.FileDescriptor.InternalDescriptorAssigner assigner =
      new com.google.protobuf.Descriptors.FileDescriptor.InternalDescriptorAssigner() {
        public com.google.protobuf.ExtensionRegistry assignDescriptors(
            com.google.protobuf.Descriptors.FileDescriptor root) {
          // This line must come first: every lookup that follows goes through getDescriptor, which
          // would still return null here if the assignment were moved later, and the next call
          // would then throw a NullPointerException.
          descriptor = root;
          // Message types are fetched by position, so each index must match the order of the
          // messages in the serialized schema. Index 0 is PFamily, so inserting a message earlier
          // in the schema would shift every later index in this method.
          internal_static_society_PFamily_descriptor =
            getDescriptor().getMessageTypes().get(0);
          // The name array must give exactly one entry per field, in the descriptor's field order.
          // PFamily has ten, from Id through Father, and a shorter or reordered array would pair
          // fields with missing or wrong names.
          internal_static_society_PFamily_fieldAccessorTable = new
            com.google.protobuf.GeneratedMessage.FieldAccessorTable(
              internal_static_society_PFamily_descriptor,
              new java.lang.String[] { "Id", "MotherId", "FatherId", "TotalMember", "CreateAt", "ChatId", "CreateUserId", "ContactUserId", "Mother", "Father", });
          internal_static_society_PPerson_descriptor =
            getDescriptor().getMessageTypes().get(1);
          // PPerson's table lists 26 names, second only to PSchool's 27. Field order, not
          // alphabetical order, is what ties Qqid to the last field.
          internal_static_society_PPerson_fieldAccessorTable = new
            com.google.protobuf.GeneratedMessage.FieldAccessorTable(
              internal_static_society_PPerson_descriptor,
              new java.lang.String[] { "Id", "ChsCode", "Name", "StatusId", "Email", "Mobile", "PhoneNo", "IconId", "Qq", "Wxid", "CreateAt", "UpdateAt", "LoginAt", "ProvinceId", "CityId", "Street", "Birthday", "Gender", "FamilyId", "SignupFrom", "FamilyName", "FirstName", "TotalFriend", "TotalFriendRequest", "NickId", "Qqid", });
          internal_static_society_PDevice_descriptor =
            getDescriptor().getMessageTypes().get(2);
          internal_static_society_PDevice_fieldAccessorTable = new
            com.google.protobuf.GeneratedMessage.FieldAccessorTable(
              internal_static_society_PDevice_descriptor,
              new java.lang.String[] { "Id", "UserId", "Mobile", "DeviceId", "ApnsToken", "TypeId", "CreateAt", });
          // Index 3 is PAccount, whose first field is named Uid rather than Id, unlike most tables
          // here, so its accessor is looked up under that name.
          internal_static_society_PAccount_descriptor =
            getDescriptor().getMessageTypes().get(3);
          internal_static_society_PAccount_fieldAccessorTable = new
            com.google.protobuf.GeneratedMessage.FieldAccessorTable(
              internal_static_society_PAccount_descriptor,
              new java.lang.String[] { "Uid", "LoginId", "LoginAt", "UpdateAt", "DeviceId", "Confirmed", "KindId", "FamilyId", "ChatId", "CreateUserId", "LastOpAt", "Person", });
          internal_static_society_PSocial_descriptor =
            getDescriptor().getMessageTypes().get(4);
          internal_static_society_PSocial_fieldAccessorTable = new
            com.google.protobuf.GeneratedMessage.FieldAccessorTable(
              internal_static_society_PSocial_descriptor,
              new java.lang.String[] { "Id", "UserId", "SocialId", "SocialToken", "CreateAt", "VendorId", });
          // Index 5 is PSchool. Its 27 names end with Province, City and District after
          // ValidateTime, which follows field order rather than grouping related fields.
          internal_static_society_PSchool_descriptor =
            getDescriptor().getMessageTypes().get(5);
          internal_static_society_PSchool_fieldAccessorTable = new
            com.google.protobuf.GeneratedMessage.FieldAccessorTable(
              internal_static_society_PSchool_descriptor,
              new java.lang.String[] { "Id", "ChsCode", "Name", "TypeId", "LevelId", "AttrId", "IconUrl", "HomeUrl", "CreateAt", "UpdateAt", "ProvinceId", "CityId", "DistrictId", "Latitude", "Longitude", "StartAt", "Radius", "GroupId", "Remark", "ContactName", "ContactPhone", "PostalCode", "Validated", "ValidateTime", "Province", "City", "District", });
          // Index 6 is PContact. Its seven names share their first four (Id, UserId, FriendId,
          // AddDate) with PContactRequest, but later positions differ, so the two arrays cannot be
          // swapped.
          internal_static_society_PContact_descriptor =
            getDescriptor().getMessageTypes().get(6);
          internal_static_society_PContact_fieldAccessorTable = new
            com.google.protobuf.GeneratedMessage.FieldAccessorTable(
              internal_static_society_PContact_descriptor,
              new java.lang.String[] { "Id", "UserId", "FriendId", "AddDate", "OrderNo", "Remark", "Person", });
          // Index 7, PContactRequest, is the last of the eight message types. Calling get with an
          // index at or beyond the number of types in the schema would throw
          // IndexOutOfBoundsException.
          internal_static_society_PContactRequest_descriptor =
            getDescriptor().getMessageTypes().get(7);
          internal_static_society_PContactRequest_fieldAccessorTable = new
            com.google.protobuf.GeneratedMessage.FieldAccessorTable(
              internal_static_society_PContactRequest_descriptor,
              new java.lang.String[] { "Id", "UserId", "FriendId", "AddDate", "Confirmed", "Remark", "UpdateDate", "KindId", "Person", });
          // Returning null tells the runtime it has no extension registry to reparse the
          // descriptor with, which matches the empty registerAllExtensions above.
          return null;
        }
      };
    // Parses the serialized schema, links it against the dependency array, then invokes the
    // assigner. Calling CatalogProto.getDescriptor in that array forces CatalogProto to initialize
    // first, so its descriptor already exists when linking needs it.
    com.google.protobuf.Descriptors.FileDescriptor
      .internalBuildGeneratedFileFrom(descriptorData,
        new com.google.protobuf.Descriptors.FileDescriptor[] {
          com.sylelix.k12.protobuf.catalog.CatalogProto.getDescriptor(),
        }, assigner);
  }
}
