uniform mat4 u_MVPMatrix;
attribute vec4 a_Position;
attribute vec4 a_Color;
attribute vec2 a_textureCoordIn;
varying vec4 v_color;
varying vec2 v_texCoord;

void main()
{
	v_color = a_Color;
	v_texCoord = a_textureCoordIn;
	gl_Position = u_MVPMatrix * a_Position;
}
