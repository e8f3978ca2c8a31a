/*
 * Claim result that adds nothing to the inherited status and error fields.
 */
package com.solvatra.chilis.model;

public class ClaimStatus extends ApiResponse {
}
