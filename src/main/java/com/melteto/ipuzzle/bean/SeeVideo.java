package com.melteto.ipuzzle.bean;

/**
 * The server's data for this call; the app reads none of it.
 */
public class SeeVideo {
}
