/*
 * Visit-add response holding only the inherited status and error fields.
 */
package com.solvatra.chilis.model;

import java.io.Serializable;

public class AddMyVisitResponse extends ApiResponse implements Serializable {
}
