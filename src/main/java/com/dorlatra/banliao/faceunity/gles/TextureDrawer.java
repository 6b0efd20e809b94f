/*
 * Draws a texture onto a fixed full-screen rectangle through a shader program that can be swapped.
 * Each draw call passes the rectangle's vertex and texture coordinates to the program, together
 * with the caller's texture id and matrices. Draw calls do nothing while no program is held.
 */
package com.dorlatra.banliao.faceunity.gles;

/**
 * 功能描述: 绘制的辅助类
 */

public class TextureDrawer {
    private final Drawable2d rect = new Drawable2d(Drawable2d.Prefab.FULL_RECTANGLE);
    private Texture2dProgram program;

    public TextureDrawer(Texture2dProgram program) {
        this.program = program;
    }

    /**
     * Passing false only drops this drawer's reference and leaves the program alive for another
     * owner; true also frees it.
     */
    public void release(boolean isDeleteProgram) {
        if (program != null) {
            if (isDeleteProgram) {
                program.release();
            }
            program = null;
        }
    }

    public Texture2dProgram getProgram() {
        return program;
    }

    public void setProgram(Texture2dProgram program) {
        // The old program is freed before it is replaced, so callers must not keep using it
        // afterwards.
        if (this.program != null) {
            this.program.release();
        }
        this.program = program;
    }

    public int getTextureId() {
        return program.getTextureId();
    }

    public void draw(int texId, float[] mvpMatrix) {
        if (program == null) {
            return;
        }
        float[] texMatrix = GlUtil.IDENTITY_MATRIX;
        program.draw(mvpMatrix, rect.getVertexArray(), 0, rect.getVertexCount(), rect.getCoordsPerVertex(), rect.getVertexStride(), texMatrix, rect.getTexCoordArray(), texId, rect.getTexCoordStride());
    }

    public void draw(int texId, float[] mvpMatrix, float[] texMatrix) {
        if (program == null) {
            return;
        }
        program.draw(mvpMatrix, rect.getVertexArray(), 0, rect.getVertexCount(), rect.getCoordsPerVertex(), rect.getVertexStride(), texMatrix, rect.getTexCoordArray(), texId, rect.getTexCoordStride());

    }
}
