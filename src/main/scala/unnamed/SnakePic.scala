/*
 * Draws a two-snake game board with image sprites on a Swing component. SnakePic loads apple,
 * wall, snake and marker images from the classpath when it is built. Each paint reads cells, paths
 * and directions from Snake.game, scales the board into the component, and draws every sprite with
 * a shadow copy in depth order. Each snake segment's image depends on the directions to its
 * neighbouring segments.
 */
package unnamed

import java.awt._
import java.awt.image.BufferedImage
import java.lang.Math._

import javax.imageio.ImageIO
import javax.swing._

object SnakePic {
  /**
   * Indexed by the result of dir, so index 6 adds no letter to a sprite file name.
   */
  val dirs = Array("r","l","d","u","b","f","")
  // index of the step from one cell to a neighbouring one, 6 when both are the same
  def dir(from: (Int,Int,Int), to: (Int,Int,Int)): Int = {
    if (from._1<to._1) 0
    else if (from._1>to._1) 1
    else if (from._2<to._2) 2
    else if (from._2>to._2) 3
    else if (from._3>to._3) 4
    else if (from._3<to._3) 5
    else 6
  }
}
import SnakePic._

final class SnakePic extends JComponent {
  def getImg(s: String) = ImageIO.read(this.getClass().getResource(s))
  val apple_sprites = Array("red","green","shadow") map (s => getImg(f"apple_${s}%s.png"))
  val wall_sprites = Array("1","0","_shadow") map (s => getImg(f"wall${s}%s.png"))
  private val snake_sprites = Array("red","green","shadow") map (col =>
    0 to 6 map (d1 =>
      0 to 6 map (d2 =>
        getImg(f"snake_${Array(d1,d2).distinct.sorted map (dirs(_)) mkString ""}%s_${col}%s.png")
      )))
  private val dir_sprites = Array("r","g") map (col => Array("right","left","down","up","in","out") map (s => getImg(f"${col}%s_${s}%s.png")))

  private def snakeDir(col: Int, space: Int) = {
    val path = Snake.game.path(col)
    val pos = path(space)
    // d1 points to the previous segment; when stage(col) is 2 the first segment links to the last,
    // otherwise it has no neighbour (6).
    val d1 = if (space==0) {if(Snake.game.stage(col)==2) dir(pos,path(path.size-1)) else 6} else dir(pos,path(space-1))
    val d2 = if (space==path.size-1) {if(Snake.game.stage(col)==2) dir(pos,path(0)) else 6} else dir(pos,path(space+1))
    (d1,d2)
  }

  def snakeSprite(col: Int, space: Int) = {
    val (d1,d2) = snakeDir(col, space)
    snake_sprites(col)(d1)(d2)
  }

  def snakeShadow(col: Int, space: Int) = {
    val (d1,d2) = snakeDir(col, space)
    snake_sprites(2)(d1)(d2)
  }

  override def paint(g: Graphics) {
    val g2 = g.asInstanceOf[Graphics2D]
    val at_orig = g2.getTransform()
    val squares = Snake.game.squares
    val width = Snake.game.width
    val height = Snake.game.height
    g2.setRenderingHint(RenderingHints.KEY_INTERPOLATION, RenderingHints.VALUE_INTERPOLATION_BICUBIC)
    // letterbox the board so it keeps its aspect ratio inside the component
    val boardW = 48*width+48
    val boardH = 48*height+48
    // Leaves a 5-pixel margin on every side.
    val panelH = getHeight-10
    val panelW = getWidth-10
    // A positive diff means the panel is taller than the board's shape, so padding goes top and
    // bottom. Board 480x480 in a 600x400 panel gives diff -96000 and offX 100, so the board spans
    // x 105 to 505.
    val diff = panelH * boardW - panelW * boardH
    val offY = max(diff, 0) / (2*boardW)
    val offX = max(-diff, 0) / (2*boardH)
    val l = offX+5
    val t = offY+5
    val r = panelW+5-offX
    val b = panelH+5-offY
    g.setColor(Color.BLACK)
    g.fillRect(0, 0, this.getWidth, this.getHeight)
    g.setColor(Color.WHITE)
    g.fillRect(l,t,r-l,b-t)
    // Maps board units (48 per cell plus a 48 margin) onto the white rectangle.
    g2.transform(new geom.AffineTransform((r-l)/boardW.toDouble,0,0,(b-t)/boardH.toDouble,l,t))
    // Shadows use layer -1; sorting by x+y+6z draws higher layers and cells further right or down
    // later, on top.
    val sprites = ((for (x <- 0 until width; y <- 0 until height; z <- 0 until 2;
              if 3 to 4 contains squares(z)(y)(x))
              yield Tuple2((x,y,z),apple_sprites(squares(z)(y)(x)-3))) ++
        (for (i <- 0 until 2; j <- 0 to Snake.game.path(i).size-1)
              yield Tuple2(Snake.game.path(i)(j), snakeSprite(i,j))) ++
        (for (x <- 0 until width; y <- 0 until height; z <- 0 until 2;
              if squares(z)(y)(x)==5)
              yield Tuple2((x,y,z),wall_sprites(z))) ++
        (for (x <- 0 until width; y <- 0 until height; z <- 0 until 2;
              if 3 to 4 contains squares(z)(y)(x))
              yield Tuple2((x,y,-1),apple_sprites(2))) ++
        (for (i <- 0 until 2; j <- 0 to Snake.game.path(i).size-1)
              yield { val p = Snake.game.path(i)(j); Tuple2((p._1,p._2,-1),snakeShadow(i,j)) }) ++
        (for (x <- 0 until width; y <- 0 until height; z <- 0 until 2;
              if squares(z)(y)(x)==5)
              yield Tuple2((x,y,-1),wall_sprites(2)))).sortBy(t => t._1._1+t._1._2+6*t._1._3)
    sprites foreach { case ((x,y,z),image) =>
      // Each layer up shifts the sprite 16 units up and left.
      g.drawImage(image, 48*x+16*(1-z), 48*y+16*(1-z), image.getWidth, image.getHeight, null)
    }
    val (x1,y1,z1) = Snake.game.path(0)(Snake.game.path(0).size-1)
    val (dx1,dy1,dz1) = Snake.game.dir(0)
    // Marks the cell one step past the head (the last path entry) in the direction dir(0) gives.
    g.drawImage(dir_sprites(0)(dir((0,0,0),(dx1,dy1,dz1))), 48*(x1+dx1)+16*(1-z1-dz1)+16, 48*(y1+dy1)+16*(1-z1-dz1)+16, 32, 32, null)
    val (x2,y2,z2) = Snake.game.path(1)(Snake.game.path(1).size-1)
    val (dx2,dy2,dz2) = Snake.game.dir(1)
    g.drawImage(dir_sprites(1)(dir((0,0,0),(dx2,dy2,dz2))), 48*(x2+dx2)+16*(1-z2-dz2)+16, 48*(y2+dy2)+16*(1-z2-dz2)+16, 32, 32, null)
    // Restores the transform so the scaling does not carry into later painting.
    g2.setTransform(at_orig)
  }

}
