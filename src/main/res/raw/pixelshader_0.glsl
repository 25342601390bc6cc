precision mediump float;
uniform sampler2D u_Texture;
varying vec4 v_color;
varying vec2 v_texCoord;

void main()
{
	gl_FragColor = texture2D(u_Texture, v_texCoord) * v_color;
}
