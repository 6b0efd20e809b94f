/*
 * Holds one full-screen quad as direct float buffers that a GL program reads through
 * glVertexAttribPointer, plus the vertex count and byte strides it needs.
 */
package com.dorlatra.banliao.faceunity.gles;

import java.nio.FloatBuffer;

/**
 * A shape to draw a texture on, with its vertex and texture coordinates.
 */
public class Drawable2d {

    private static final int SIZEOF_FLOAT = 4;

    /**
     * The four corners of clip space in triangle-strip order, bottom-left, bottom-right, top-left,
     * top-right, so two triangles cover the whole view.
     */
    private static final float[] FULL_RECTANGLE_COORDS = {
            -1.0f, -1.0f,
            1.0f, -1.0f,
            -1.0f, 1.0f,
            1.0f, 1.0f,
    };
    /**
     * Texture corners matched one to one with the vertices above, so vertex (-1,-1) samples
     * texture coordinate (0,0).
     */
    private static final float[] FULL_RECTANGLE_TEX_COORDS = {
            0.0f, 0.0f,
            1.0f, 0.0f,
            0.0f, 1.0f,
            1.0f, 1.0f
    };

    public enum Prefab {
        FULL_RECTANGLE
    }

    private final FloatBuffer vertexArray;
    private final FloatBuffer texCoordArray;
    private final int vertexCount;
    private final int coordsPerVertex;

    public Drawable2d(Prefab shape) {
        vertexArray = GlUtil.createFloatBuffer(FULL_RECTANGLE_COORDS);
        texCoordArray = GlUtil.createFloatBuffer(FULL_RECTANGLE_TEX_COORDS);
        coordsPerVertex = 2;
        // 8 floats at 2 per vertex give 4 vertices; the vertex stride is then 2 times 4 bytes, 8.
        vertexCount = FULL_RECTANGLE_COORDS.length / coordsPerVertex;
    }

    public FloatBuffer getVertexArray() {
        return vertexArray;
    }

    public FloatBuffer getTexCoordArray() {
        return texCoordArray;
    }

    public int getVertexCount() {
        return vertexCount;
    }

    public int getVertexStride() {
        return coordsPerVertex * SIZEOF_FLOAT;
    }

    public int getTexCoordStride() {
        return 2 * SIZEOF_FLOAT;
    }

    public int getCoordsPerVertex() {
        return coordsPerVertex;
    }
}
