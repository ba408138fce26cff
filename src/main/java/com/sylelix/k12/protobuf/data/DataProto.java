/*
 * Builds the protobuf file descriptor for the data package when the class initializes, then keeps
 * a descriptor and a field accessor table for each of its four message types. The static block
 * passes the serialized descriptor and six dependency descriptors to the library. The library
 * parses and links them, then calls the anonymous assigner back. The assigner stores the root
 * first and fills the static pairs by index, so every one of those fields is null until that
 * callback has run.
 */
package com.sylelix.k12.protobuf.data;

public final class DataProto {
  /**
   * Leaves the registry unchanged because the body is empty, so any registry, including null,
   * passes through untouched.
   */
  public static void registerAllExtensions(
      com.google.protobuf.ExtensionRegistry registry) {
  }
  /**
   * Descriptor and accessor table pairs, one pair per message type. They are package-private
   * statics, written only inside the assigner callback.
   */
  static com.google.protobuf.Descriptors.Descriptor
    internal_static_data_PBProfileAccount_descriptor;
  static
    com.google.protobuf.GeneratedMessage.FieldAccessorTable
      internal_static_data_PBProfileAccount_fieldAccessorTable;
  static com.google.protobuf.Descriptors.Descriptor
    internal_static_data_PBStatItem_descriptor;
  static
    com.google.protobuf.GeneratedMessage.FieldAccessorTable
      internal_static_data_PBStatItem_fieldAccessorTable;
  static com.google.protobuf.Descriptors.Descriptor
    internal_static_data_PBStat_descriptor;
  static
    com.google.protobuf.GeneratedMessage.FieldAccessorTable
      internal_static_data_PBStat_fieldAccessorTable;
  static com.google.protobuf.Descriptors.Descriptor
    internal_static_data_PBBag_descriptor;
  static
    com.google.protobuf.GeneratedMessage.FieldAccessorTable
      internal_static_data_PBBag_fieldAccessorTable;
  /**
   * Calling this from outside first runs the static block, so the descriptor is already built by
   * the time it returns.
   */
  public static com.google.protobuf.Descriptors.FileDescriptor
      getDescriptor() {
    return descriptor;
  }
  private static com.google.protobuf.Descriptors.FileDescriptor
      descriptor;
  static {
    // Serialized descriptor split across concatenated literals. The library joins the pieces into
    // one byte string, so they must stay whole and in order.
    java.lang.String[] descriptorData = {
      "\n\017DataProto.proto\022\004data\032\022SocietyProto.pro" +
      "to\032\017FileProto.proto\032\021SchoolProto.proto\032\022C" +
      "atalogProto.proto\032\024CommunityProto.proto\032\022" +
      "MessageProto.proto\"\236\001\n\020PBProfileAccount\022\"" +
      "\n\007account\030\001 \001(\0132\021.society.PAccount\022 \n\006pe" +
      "rson\030\002 \001(\0132\020.society.PPerson\022!\n\007teacher\030" +
      "\003 \003(\0132\020.school.PTeacher\022!\n\007student\030\004 \003(\013" +
      "2\020.school.PStudent\"8\n\nPBStatItem\022\r\n\005titl" +
      "e\030\001 \001(\t\022\014\n\004name\030\002 \001(\t\022\r\n\005total\030\003 \001(\005\")\n\006P" +
      "BStat\022\037\n\005items\030\001 \003(\0132\020.data.PBStatItem\"k\n" +
      "\005PBBag\022\034\n\004city\030\001 \003(\0132\016.catalog.PCity\022\"\n\007" +
      "catalog\030\002 \003(\0132\021.catalog.PCatalog\022 \n\006sch" +
      "ool\030\003 \003(\0132\020.society.PSchoolB\036\n\032com.inno." +
      "k12.protobuf.dataP\001"
    };
    com.google.protobuf.Descriptors.FileDescriptor.InternalDescriptorAssigner assigner =
      new com.google.protobuf.Descriptors.FileDescriptor.InternalDescriptorAssigner() {
        public com.google.protobuf.ExtensionRegistry assignDescriptors(
            com.google.protobuf.Descriptors.FileDescriptor root) {
          // This must come first, because each lookup below goes through getDescriptor, which
          // returns this field.
          descriptor = root;
          // Indexes 0 to 3 follow the order of message types in the serialized data. Reordering
          // either side would pair a descriptor with another type's name list.
          internal_static_data_PBProfileAccount_descriptor =
            getDescriptor().getMessageTypes().get(0);
          // The camel-case names match the descriptor's fields by position and are used to find
          // accessor methods by reflection. For example, "Account" pairs with the first field.
          internal_static_data_PBProfileAccount_fieldAccessorTable = new
            com.google.protobuf.GeneratedMessage.FieldAccessorTable(
              internal_static_data_PBProfileAccount_descriptor,
              new java.lang.String[] { "Account", "Person", "Teacher", "Student", });
          internal_static_data_PBStatItem_descriptor =
            getDescriptor().getMessageTypes().get(1);
          internal_static_data_PBStatItem_fieldAccessorTable = new
            com.google.protobuf.GeneratedMessage.FieldAccessorTable(
              internal_static_data_PBStatItem_descriptor,
              new java.lang.String[] { "Title", "Name", "Total", });
          internal_static_data_PBStat_descriptor =
            getDescriptor().getMessageTypes().get(2);
          internal_static_data_PBStat_fieldAccessorTable = new
            com.google.protobuf.GeneratedMessage.FieldAccessorTable(
              internal_static_data_PBStat_descriptor,
              new java.lang.String[] { "Items", });
          internal_static_data_PBBag_descriptor =
            getDescriptor().getMessageTypes().get(3);
          internal_static_data_PBBag_fieldAccessorTable = new
            com.google.protobuf.GeneratedMessage.FieldAccessorTable(
              internal_static_data_PBBag_descriptor,
              new java.lang.String[] { "City", "Catalog", "School", });
          // Returning null tells the library that no extension registry is needed to reparse the
          // descriptor's options.
          return null;
        }
      };
    // Calling each dependency's getDescriptor makes that class initialize first, so its descriptor
    // exists before this one links to it. The library resolves cross-file type references against
    // this array.
    com.google.protobuf.Descriptors.FileDescriptor
      .internalBuildGeneratedFileFrom(descriptorData,
        new com.google.protobuf.Descriptors.FileDescriptor[] {
          com.sylelix.k12.protobuf.society.SocietyProto.getDescriptor(),
          com.sylelix.k12.protobuf.file.FileProto.getDescriptor(),
          com.sylelix.k12.protobuf.school.SchoolProto.getDescriptor(),
          com.sylelix.k12.protobuf.catalog.CatalogProto.getDescriptor(),
          com.sylelix.k12.protobuf.community.CommunityProto.getDescriptor(),
          com.sylelix.k12.protobuf.message.MessageProto.getDescriptor(),
        }, assigner);
  }
}
