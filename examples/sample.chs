// A small model that uses every construct of the cheetah language.
enum color { red, green, blue };
root entity shape { attribute string label; attribute int id; attribute color colour; };
/* a circle is a shape */
root entity circle : shape { attribute float radius; attribute bool filled;
                             attribute longint stamp; attribute bytearray blob; };
entity point { attribute int x; attribute int y; };
root entity drawing { attribute string title; attribute shape main;
  collection shape shapes; collection point points; collection int tags;
  collection string notes; collection color palette; collection longint stamps;
  collection bytearray blobs; };
