package com.fenteren.image.bean;

/**
 * Imagem original e os parametros da renderizacao: tamanho final (width x height), largura
 * maxima, fator de escala (ratio), formato de saida (type: jpg, jpeg, png, gif, bmp) e se a
 * proporcao pode ser distorcida.
 */
public class RenderingImageBean {

	private byte[] image;
	/**
	 * width and height are the exact size when canDistort is true, and only a bound when it is
	 * false.
	 */
	private int width;
	private int height;
	/**
	 * Only RenderingByMaxWidthHelper reads maxWidth.
	 */
	private int maxWidth;
	/**
	 * Multiplies both sides, so 0.5 turns 200x100 into 100x50.
	 */
	private float ratio;
	/**
	 * Lowercased and passed to ImageIO as the format name.
	 */
	private String type;
	private boolean canDistort;

	public byte[] getImage() {
		return image;
	}

	public void setImage(byte[] image) {
		this.image = image;
	}

	public int getWidth() {
		return width;
	}

	public void setWidth(int width) {
		this.width = width;
	}

	public int getHeight() {
		return height;
	}

	public void setHeight(int height) {
		this.height = height;
	}

	public int getMaxWidth() {
		return maxWidth;
	}

	public void setMaxWidth(int maxWidth) {
		this.maxWidth = maxWidth;
	}

	public float getRatio() {
		return ratio;
	}

	public void setRatio(float ratio) {
		this.ratio = ratio;
	}

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	public boolean isCanDistort() {
		return canDistort;
	}

	public void setCanDistort(boolean canDistort) {
		this.canDistort = canDistort;
	}

}
