/*
 * Holds two shader resource IDs, the matrix, texture, position, texture-coordinate and color
 * handles, and the shader and program IDs; the constructor sets every handle and ID to zero.
 */
package engine.app;

class ShaderProgramInfo
{
	int	m_VertexShaderResouceID;
	int	m_PixelShaderResouceID;
	int	m_MVPMatrixHandle ;
	int	m_TexHandle ;
	int m_PositionHandle ;
	int	m_TexCoordHandle ;
	int m_ColorHandle;	
		
	int	m_VertexShaderID ;
	int	m_PixelShaderID ;
	int	m_ProgramID ;
	
	public ShaderProgramInfo()
	{
		m_MVPMatrixHandle = 0;
		m_TexHandle = 0;
		m_PositionHandle = 0;
		m_TexCoordHandle = 0;
		m_ColorHandle = 0;
		
		m_VertexShaderID = 0;
		m_PixelShaderID = 0;
		m_ProgramID = 0;
		
	}

}
