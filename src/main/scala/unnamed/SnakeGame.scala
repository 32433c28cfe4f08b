package unnamed

/**
 * core class responsible for storing game state
 */
class SnakeGame(val level:Int){
  //starting coordinates
  val startcoord=SnakeGame.startcoords(level)
  //current coordinates
  val coord=startcoord.clone
  //current direction (dx,dy,dz)
  val dir=Array((1,0,0),(1,0,0))
  //previous or alternate direction (dx,dy,dz)
  val lastdir=Array((1,0,0),(1,0,0))
  //dimensions
  val (width,height)=SnakeGame.dimensions(level)
  //used to draw the level
  //(0,0)
  //   \->x
  //    \
  //     v y
  //coordinate is squares(z)(y)(x)
  //0 is empty, 1 or 2 is a snake, 3 or 4 is that snake's current apple,
  //5 is a pending apple, 6 is a dead snake's head
  //FIXME level should be immutable, snake map separate
  val squares=Array.ofDim[Int](2,height,width)
  //apple coordinates
  //first apple of each snake is marked 3+snake, the rest 5
  val food=SnakeGame.apples(level)

  //current stage (0=fetch food, 1=return home, 2=finished, 3=died, 4=stopped by the other snake's death)
  val stage=Array(0,0)

  //render apples into level map
  // The index into food is the snake number, which picks marker 3 or 4.
  food.zipWithIndex.foreach {
    case (row,i) => {
      // Each coordinate needs z of 0 or 1 and x, y inside the level's dimensions, or the write
      // below throws.
      // The index is the position in the snake's apple list. Only position 0 is current at the
      // start.
      row.zipWithIndex.foreach {
        case (elem,index) => {
          // A tuple (x,y,z) is written to squares(z)(y)(x). Snake 0's first apple is 3 and snake
          // 1's is 4. Every later apple is 5, which blocks both snakes until it becomes the
          // current apple.
          squares(elem._3)(elem._2)(elem._1)=if (index==0) 3+i else 5
        }
      }
    }
  }

  //tiles each snake has been on, starting with its start tile
  val path=Array(new scala.collection.mutable.ArrayBuffer[(Int,Int,Int)](),
                 new scala.collection.mutable.ArrayBuffer[(Int,Int,Int)]())

  var skip=true

  //place snakes in level
  for (snake <- 0 until 2) {
    //use x,y,z coordinates (x,y,depth)
    val (x,y,z)=coord(snake)
    // This runs after the apples are drawn, so a start tile that is also listed as an apple ends
    // up as snake, not apple. The start tile stays marked as body, and SnakeAdvance detects the
    // return home by bumping into it.
    path(snake).append((x,y,z))
    //FIXME put snakes in different array
    squares(z)(y)(x)=1+snake
  }
}

/**
 * Per-level tables indexed by level number. Entry 0 is null, so levels run from 1 to 8, and level
 * 0 throws when its start coordinates are cloned. Every table needs an entry for each level, with
 * one inner array per snake at index 0 and 1.
 */
object SnakeGame {
  //dimensions of different levels
  val dimensions=Array(null,
    /*1*/(20,10),
    /*2*/(13,13),
    /*3*/(13,13),
    /*4*/(9,11),
    /*5*/(7,10),
    /*6*/(7,7),
    /*7*/(13,13),
    /*8*/(4,4)
  )

  //starting locations
  val startcoords=Array(null,
    /*1*/Array((3,9,1),(2,3,0)),
    /*2*/Array((0,0,0),(12,0,0)),
    /*3*/Array((0,0,0),(12,0,0)),
    /*4*/Array((5,4,1),(4,4,0)),
    /*5*/Array((4,0,1),(6,2,1)),
    /*6*/Array((4,3,0),(5,3,0)),
    /*7*/Array((0,0,0),(12,0,0)),
    /*8*/Array((0,0,0),(3,3,1))
  )

  //apple locations
  //for each apple: x,y,depth
  val apples=Array(null,
    /*1*/Array(
      Array((3,7,0),(3,5,0),(3,3,0),(3,2,1),(4,2,0),(5,2,1),(5,5,1),(5,8,0),(6,8,1),(7,8,0),(7,5,0),(7,2,1),(8,2,0),(9,2,1),(9,5,1),(9,8,0),(10,8,1),(11,8,0),(11,5,0),(11,2,1),(12,2,0),(13,2,1),(13,5,1),(13,8,0),(14,8,1),(15,8,0),(15,5,0),(15,2,1),(16,2,0),(17,2,1),(17,5,1),(17,7,1),(17,8,0),(18,8,1),(18,7,0),(19,7,1),(19,8,0),(18,9,0),(17,9,1)
      ),
      Array((2,7,0),(2,8,0),(1,8,1),(1,9,1),(2,9,0),(4,9,0),(16,9,0),(16,7,0),(1,7,1),(16,6,0),(1,6,1),(16,5,0),(1,5,1),(16,4,0),(1,4,1),(16,3,0))
    ),
    /*2*/Array(
      Array((1,1,0),(2,2,0),(3,2,0),(7,2,1),(6,2,1),(6,2,0),(7,2,0),(7,10,1),(7,10,0),(5,10,1),(6,10,1),(6,10,0),(5,10,0),(5,2,1),(5,2,0),(8,2,1),(8,2,0),(8,10,1),(8,10,0),(4,10,1),(4,10,0),(4,2,1),(4,2,0),(10,1,0),(11,0,0),(11,0,1),(10,1,1),(9,2,1),(9,2,0),(9,10,1),(10,10,1),(11,11,1),(12,12,1),(12,12,0),(11,11,0),(10,10,0),(9,10,0),(2,11,0),(1,12,0),(1,12,1),(2,11,1),(3,10,1),(3,10,0),(3,2,1),(2,2,1),(1,1,1),(0,0,1)
      ),
      Array((11,1,0),(10,2,0),(10,3,0),(10,7,1),(10,6,1),(10,6,0),(10,7,0),(2,7,1),(2,7,0),(2,5,1),(2,6,1),(2,6,0),(2,5,0),(10,5,1),(10,5,0),(10,8,1),(10,8,0),(2,8,1),(2,8,0),(2,4,1),(2,4,0),(10,4,1),(10,4,0),(11,10,0),(12,11,0),(12,11,1),(11,10,1),(10,9,1),(10,9,0),(2,9,1),(2,10,1),(1,11,1),(0,12,1),(0,12,0),(1,11,0),(2,10,0),(2,9,0),(1,2,0),(0,1,0),(0,1,1),(1,2,1),(2,3,1),(2,3,0),(10,3,1),(10,2,1),(11,1,1),(12,0,1)
      )
    ),
    /*3*/Array(
      Array((1,1,0),(2,2,0),(3,2,0),(7,2,1),(6,2,1),(6,2,0),(7,2,0),(7,10,0),(5,10,0),(5,2,1),(5,2,0),(10,1,0),(11,0,0),(11,0,1),(10,1,1),(9,2,1),(9,2,0),(9,10,0),(9,10,1),(4,10,1),(4,10,0),(4,2,1),(4,2,0),(8,2,1),(8,2,0),(8,10,0),(8,10,1),(7,10,1),(5,10,1),(6,10,1),(6,10,0),(10,6,1),(10,6,0),(10,7,0),(10,8,0),(10,9,0),(10,10,0),(10,10,1),(11,11,1),(12,12,1),(12,12,0),(11,11,0),(2,11,0),(1,12,0),(1,12,1),(2,11,1),(3,10,1),(3,10,0),(3,2,1),(2,2,1),(1,1,1),(0,0,1)
      ),
      Array((11,1,0),(10,2,0),(10,3,0),(10,7,1),(2,7,1),(2,7,0),(2,5,1),(2,6,1),(2,6,0),(2,5,0),(10,5,1),(10,5,0),(10,8,1),(2,8,1),(2,8,0),(2,4,1),(2,4,0),(10,4,1),(10,4,0),(11,10,0),(12,11,0),(12,11,1),(11,10,1),(10,9,1),(2,9,1),(2,10,1),(1,11,1),(0,12,1),(0,12,0),(1,11,0),(2,10,0),(2,9,0),(1,2,0),(0,1,0),(0,1,1),(1,2,1),(2,3,1),(2,3,0),(10,3,1),(10,2,1),(11,1,1),(12,0,1)
      )
    ),
    /*4*/Array(
      Array((7,4,1),(7,3,0),(7,7,1),(7,6,0),(2,6,0),(2,5,1),(2,7,0),(3,8,1),(6,8,1),(7,8,0),(7,9,1),(7,10,0),(8,10,1),(8,9,0),(8,1,1),(8,0,0),(7,0,1),(7,1,0),(7,2,1),(6,2,0),(3,2,0),(2,2,1),(2,3,0),(2,4,1)
      ),
      Array((4,9,1),(3,1,1),(3,9,0),(6,1,1),(6,9,1),(5,1,1),(5,9,0),(4,1,1))
    ),
    /*5*/Array(
      Array((6,0,1),(5,0,0),(5,2,0),(5,3,1),(5,4,0),(5,6,0),(5,7,1),(5,8,0),(3,8,0),(3,7,1),(2,8,1),(1,8,0),(1,6,0),(1,5,1),(1,4,0),(1,2,0),(1,1,1),(0,0,1),(1,0,0),(2,0,1),(3,0,0)
      ),
      Array((6,1,0),(5,1,1),(4,1,0),(2,1,0),(0,1,0),(0,2,1),(0,3,0),(0,4,1),(1,3,1),(2,4,1),(2,3,0),(3,4,0),(3,6,0),(2,5,0),(0,5,0),(0,6,1),(0,7,0),(0,8,1),(1,7,1),(2,7,0),(2,9,0),(0,9,0),(1,9,1),(3,9,1),(4,9,0),(6,9,0),(5,9,1),(4,8,1),(4,7,0),(6,7,0),(6,8,1),(6,6,1),(6,5,0),(5,5,1),(3,5,1),(2,6,1),(4,6,1),(4,5,0),(4,4,1),(3,3,1),(3,1,1),(2,2,1),(3,2,0),(4,2,1),(4,3,0),(6,3,0),(6,4,1)
      )
    ),
    /*6*/Array(
      Array((3,6,0),(3,6,1),(3,4,1),(3,4,0),(0,3,0),(0,3,1),(2,3,1),(2,3,0),(3,0,0),(3,0,1),(3,2,1),(3,2,0),(6,3,0),(6,3,1),(4,3,1)
      ),
      Array((3,5,1),(3,5,0),(1,3,1),(1,3,0),(3,1,1),(3,1,0),(5,3,1))
    ),
    /*7*/Array(
      Array((1,1,0),(2,2,0),(3,2,0),(7,2,1),(6,2,1),(6,2,0),(7,2,0),(7,10,1),(7,10,0),(5,10,1),(6,10,1),(6,10,0),(5,10,0),(5,2,1),(5,2,0),(8,2,1),(8,2,0),(8,10,1),(8,10,0),(4,10,1),(4,10,0),(4,2,1),(4,2,0),(10,1,0),(11,0,0),(11,0,1),(10,1,1),(9,2,1),(9,2,0),(9,10,1),(10,10,1),(11,11,1),(12,12,1),(12,12,0),(11,11,0),(10,10,0),(9,10,0),(2,11,0),(1,12,0),(1,12,1),(2,11,1),(3,10,1),(3,10,0),(3,2,1),(2,2,1),(1,1,1),(0,0,1)
      ),
      Array((11,1,0),(10,2,0),(10,3,0),(10,7,1),(10,6,1),(10,6,0),(10,7,0),(2,7,1),(2,7,0),(2,5,1),(2,6,1),(2,6,0),(2,5,0),(10,5,1),(10,5,0),(10,8,1),(10,8,0),(2,8,1),(2,8,0),(2,4,1),(2,4,0),(10,4,1),(10,4,0),(11,10,0),(12,11,0),(12,11,1),(11,10,1),(10,9,1),(10,9,0),(2,9,1),(2,10,1),(1,11,1),(0,12,1),(0,12,0),(1,11,0),(2,10,0),(2,9,0),(1,2,0),(0,1,0),(0,1,1),(1,2,1),(2,3,1),(2,3,0),(10,3,1),(10,2,1),(11,1,1),(12,0,1)
      )
    ),
    /*8*/Array(
      Array((2,2,0),(1,2,1)
      ),
      Array((0,3,1),(1,3,0),(1,1,0),(2,1,1),(3,0,0),(3,1,0))
    )
  )
}
