/*
 * Declares an empty helper class with no fields or methods.
 */
package ir.eltalia.bonyad_shahid2.utils;

public class GraphicHelper{
}
