/*
 * Fills a ReversibleCollectionHash with three keys whose values overlap, one value being added
 * under all three, and prints both directions. Line order follows HashMap iteration, while each
 * collection keeps insertion order.
 */
package no.zenlara.util;

public class ReversibleCollectionHashTest {

  public static void main(final String[] args) {
    final ReversibleCollectionHash hash = new ReversibleCollectionHash();

    hash.add("Alice", "Northwind");
    hash.add("Alice", "Contoso");
    hash.add("Alice", "Initech");

    hash.add("Bob", "Globex");
    hash.add("Bob", "Contoso");
    hash.add("Bob", "Umbrella");
    hash.add("Bob", "Hooli");

    hash.add("Alice", "Hooli");
    hash.add("Carol", "Hooli");
    hash.add("Carol", "Umbrella");
    hash.add("Carol", "Vandelay");

    System.out.println(hash);
  }
}
