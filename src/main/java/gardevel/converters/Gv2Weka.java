/*
 * Declares an empty class with no fields, constructors or methods.
 */
package gardevel.converters;

public class Gv2Weka
{
}
