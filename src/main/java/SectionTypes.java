/**
 * Section types, each id stored through its multiplier; a section starts with its type byte.
 */
public enum SectionTypes {
   REGION(1);

   final int id;

   SectionTypes(int typeByte) {
      this.id = typeByte * -1859784111;
   }
}
