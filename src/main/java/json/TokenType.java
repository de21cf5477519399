/*
 * Kinds of JSON tokens, plus a marker for the document's end.
 */
package json;

public enum TokenType {
  BEGIN_ARRAY,
  END_ARRAY,
  BEGIN_OBJECT,
  END_OBJECT,
  NAME,
  STRING,
  NUMBER,
  BOOLEAN,
  NULL,
  END_DOCUMENT
}
