// Stand-in for com.opensource.svgaplayer.SVGAVideoEntity (SVGAPlayer, not served): a parsed animation.
// The stand-in parser reads no frames, so the entity carries none.
package com.opensource.svgaplayer;

public class SVGAVideoEntity {
}
