/*
 * Lists three HTTP verbs: GET, POST and DELETE.
 */
package com.solvatra.chilis.transport;

public enum HttpMethod
{
    GET, POST, DELETE
}
